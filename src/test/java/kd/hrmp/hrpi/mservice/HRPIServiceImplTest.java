/*
 * Checks HRPIServiceImpl against the H2 database. The data script is loaded once before all tests,
 * and then each test calls one service method with fixed ids. Each compares collections, or the
 * toString of returned maps, which relies on the column order query keeps. Expected values come
 * from the rows in hrpi-data.sql.
 */
package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import kd.hrmp.hrpi.common.constants.dto.EmployeeModelConfigDTO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HRPIServiceImplTest {
    /**
     * Query date for date-bound lookups; queryCardFields and getLeaderId use the database's
     * current date instead.
     */
    private static final Date DATE = java.sql.Date.valueOf("2025-06-01");
    private final HRPIServiceImpl service = new HRPIServiceImpl();

    @BeforeAll
    static void loadData() {
        // Runs once, and the in-memory database outlives this connection, so every test reads
        // these rows.
        HRPIServiceImpl.query("runscript from 'classpath:hrpi-data.sql'");
    }

    @Test
    void saveBatchMergesRowsAndDeleteBatchRemovesThem() {
        // Inserts id 190. The second merge sends only id and name, so number stays P190.
        service.saveBatch(Map.of("entityNumber", "hrpi_person", "data", List.of(Map.of("id", 190L, "number", "P190", "name", "Eve"))));
        assertEquals(Map.of("ids", List.of(190L)),
                service.saveBatch(Map.of("entityNumber", "hrpi_person", "data", List.of(Map.of("id", 190L, "name", "Eva")))));
        assertEquals("[{number=P190, name=Eva}]", HRPIServiceImpl.query("select number, name from hrpi_person where id = 190").toString());
        // Removing the row again reports one deleted row and leaves the loaded data unchanged for
        // other tests.
        assertEquals(Map.of("count", 1), service.deleteBatch(Map.of("entityNumber", "hrpi_person", "ids", List.of(190L))));
    }

    @Test
    void queryCardFieldsReadsThePrimaryAssignmentValidToday() {
        assertEquals("{person=102, number=P102, name=Cid, employee=202, empposorgrel=302, adminorg=3, position=null}",
                service.queryCardFields(List.of(102L)).get(102L).toString());
    }

    @Test
    void queryChgRecordFieldBlackListJoinsTheFieldIdsOfTheBlacklistedAliases() {
        assertEquals("1,2", service.queryChgRecordFieldBlackList());
    }

    @Test
    void modelConfigIsReadAsMapsAndDtos() {
        assertEquals(new EmployeeModelConfigDTO(2L, "hrpi_b", "B"), service.queryConfigByEntityNumber("hrpi_b"));
        assertNull(service.queryConfigByEntityNumber("hrpi_c"));
        assertEquals(List.of(1L), ids(service.queryConfigByEntityNumberList(List.of("hrpi_a", "hrpi_c"))));
    }

    @Test
    void chargePersonsValidAtTheDateAreFoundByOrgAndEmployee() {
        assertEquals(List.of(401L), ids(service.queryChargePersonByOrgId(List.of(2L), DATE).get(2L)));
    }

    @Test
    void subordinateManagersAreTheChargePersonsOfTheChildOrgsOfAPrimaryAssignment() {
        // 303 yields no charge person, so group gives it no key.
        assertEquals(Set.of(300L), service.queryChargePersonByEmpPosId(List.of(300L, 303L), DATE).keySet());
    }

    @Test
    void superiorsAreFoundByOrgPositionEmployee() {
        assertEquals("{202=[{superiorId=201}], 2=[{superiorId=200}]}",
                service.querySuperiors(List.of(Map.of("empId", 202L, "date", DATE), Map.of("orgId", 2L, "date", DATE))).toString());
    }

    @Test
    void directSuperiorsAreTheRelationsValidAtTheDate() {
        assertEquals(List.of(500L), ids(service.queryDirectSuperior(List.of(202L), DATE).get(202L)));
    }

    @Test
    void approversAreTheUsersOfTheMainChargePersons() {
        assertEquals(List.of(901L), service.getLeaderId(List.of(201L, 202L), null, null, null));
    }

    @Test
    void employeesAreFoundByUser() {
        // 909 matches no employee, so only key 900 appears. The string follows the e.* columns,
        // then number and name.
        assertEquals("{900={id=200, person=100, empnumber=E200, userid=900, enable=1, startdate=2020-01-01, enddate=null, number=P100, name=Ann}}",
                service.getEmployeeByUserIds(List.of(900L, 909L)).toString());
    }

    @Test
    void checkEmployeeByOptAllowsEnablingOnlyDisabledEmployees() {
        List<Map<String, Object>> employees = List.of(Map.of("employeeId", 200L), Map.of("employeeId", 201L), Map.of("employeeId", 209L));
        // 200 has enable=1, so enabling fails. 201 passes, so its enable is '0'. 209 has no row
        // and fails.
        assertEquals("[{employeeId=200, success=false}, {employeeId=201, success=true}, {employeeId=209, success=false}]",
                service.checkEmployeeByOpt(employees, "enable").toString());
        // Disabling 200 succeeds because its enable is '1'.
        assertEquals(true, service.checkEmployeeByOpt(employees, "disable").get(0).get("success"));
    }

    /**
     * Extracts the id of each row in result order.
     */
    private static List<Object> ids(List<Map<String, Object>> rows) {
        return rows.stream().map(row -> row.get("id")).toList();
    }
}
