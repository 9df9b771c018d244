/*
 * Answers HR lookups on persons, assignments, configs, charge persons, superiors and employees by
 * running SQL against a JDBC database, H2 in memory unless system properties name another. Rows
 * come back as maps from lower-case column label to value. Every method that returns data goes
 * through query, which opens a new connection per call, binds parameters and builds the row maps.
 * group and firstRows then re-key those rows by a Long column. The class keeps no fields, so all
 * shared state lives in the database.
 */
package kd.hrmp.hrpi.mservice;

import java.math.BigDecimal;
import java.sql.*;
import java.util.*;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.common.api.HrApiResponse;
import kd.hrmp.hrpi.common.constants.dto.EmployeeModelConfigDTO;
import kd.hrmp.hrpi.mservice.api.*;
import kd.sdk.hr.hrpi.common.entity.*;

public class HRPIServiceImpl implements IHRPIPersonGenericService, IHRPIAssignmentService,
        IHRPIDevParamConfigService, IHRPIEmployeeModelConfigService, IHRPIEmpSupRelService, IHRPIOrgWorkFlowService,
        IHRPIEmployeeService {
    /**
     * Ends with "and ", so each user appends one more condition. Its ? is the date and is bound
     * first, e.g. CHARGE + "ismain and adminorg = any(?)" takes (date, orgIds). A row counts as
     * valid when the date lies within its start and end dates, both ends included.
     */
    private static final String VALID = " where ? between startdate and enddate and ";
    private static final String CHARGE = "select * from hrpi_chargeperson" + VALID;
    private static final String SUPREL = "select * from hrpi_empsuprel" + VALID;
    /**
     * Ends with "where e.", so callers append an hrpi_employee column and its test. The left join
     * keeps employees without a person, with null number and name.
     */
    private static final String EMPLOYEES = "select e.*, p.number, p.name from hrpi_employee e"
            + " left join hrpi_person p on p.id = e.person where e.";
    /**
     * Selects the user ids of main charge persons valid today whose org matches the column the
     * caller appends: o.id for the org of each employee's primary assignment, o.parentorg for its
     * parent org. Only one ? (the employee id array) is bound, since the date is current_date.
     * distinct merges a leader shared by several employees into one id.
     */
    private static final String LEADERS = "select distinct e.userid from hrpi_empposorgrel r join haos_adminorg o on o.id = r.adminorg"
            + " join hrpi_chargeperson c on c.ismain and current_date between c.startdate and c.enddate"
            + " join hrpi_employee e on e.id = c.employee and e.userid is not null"
            + " where r.isprimary and current_date between r.startdate and r.enddate and r.employee = any(?) and c.adminorg = ";

    /**
     * The H2 options are appended even to a configured URL. DB_CLOSE_DELAY=-1 keeps the in-memory
     * database alive between connections, DATABASE_TO_LOWER lower-cases unquoted names (hence keys
     * such as "entitynumber"), and INIT runs hrpi.sql each time a connection opens. Each call uses
     * its own auto-committing connection.
     */
    static List<Map<String, Object>> query(String sql, Object... params) {
        String url = System.getProperty("hrpi.db.url", "jdbc:h2:mem:hrpi;DB_CLOSE_DELAY=-1")
                + ";DATABASE_TO_LOWER=TRUE;INIT=RUNSCRIPT FROM 'classpath:hrpi.sql'";
        try (Connection connection = DriverManager.getConnection(url, System.getProperty("hrpi.db.user"),
                System.getProperty("hrpi.db.password")); PreparedStatement statement = connection.prepareStatement(sql)) {
            // Binds from index 1 in order. Collections go in as arrays so "= any(?)" can match
            // their elements, and java.util.Date values become java.sql.Date. Other values bind
            // unchanged.
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i] instanceof Collection<?> values ? values.toArray()
                        : params[i] instanceof Date date ? new java.sql.Date(date.getTime()) : params[i]);
            }
            // execute returns false for merges and deletes, so the caller gets the single row
            // {count=n}, e.g. {count=1} after deleting one id.
            if (!statement.execute()) {
                return List.of(Map.of("count", statement.getUpdateCount()));
            }
            ResultSet resultSet = statement.getResultSet();
            ResultSetMetaData meta = resultSet.getMetaData();
            List<Map<String, Object>> rows = new ArrayList<>();
            while (resultSet.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                // Keys are column labels, so SQL aliases such as "person" become keys. The
                // LinkedHashMap keeps select order, and a repeated label keeps the last column's
                // value.
                for (int column = 1; column <= meta.getColumnCount(); column++) {
                    row.put(meta.getColumnLabel(column), resultSet.getObject(column));
                }
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Groups rows by the column's Long value, keeping query order within each list and first-seen
     * key order. Ids with no rows get no entry, and a non-Long value throws ClassCastException.
     */
    static Map<Long, List<Map<String, Object>>> group(String column, String sql, Object... params) {
        Map<Long, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> row : query(sql, params)) {
            groups.computeIfAbsent((Long) row.get(column), key -> new ArrayList<>()).add(row);
        }
        return groups;
    }

    /**
     * Keeps only the first row per key, so which row wins follows the result order.
     */
    static Map<Long, Map<String, Object>> firstRows(String column, String sql, Object... params) {
        Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
        query(sql, params).forEach(row -> rows.putIfAbsent((Long) row.get(column), row));
        return rows;
    }

    /**
     * Upserts each map in "data" into the table named by "entityNumber": MERGE ... KEY (id)
     * updates the row with that id or inserts it. Only the columns present in the map are written,
     * and the rest keep their values. keySet and values of one map iterate in the same order,
     * which keeps columns and values aligned. Rows run as separate statements, so rows saved
     * before a failure stay saved. The ids are returned in input order.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> saveBatch(Map<String, Object> properties) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> row : (List<Map<String, Object>>) properties.get("data")) {
            query("merge into " + properties.get("entityNumber") + " (" + String.join(", ", row.keySet())
                    + ") key (id) values (" + String.join(", ", Collections.nCopies(row.size(), "?")) + ")",
                    row.values().toArray());
            ids.add(row.get("id"));
        }
        return Map.of("ids", ids);
    }

    /**
     * Deletes every row whose id is in "ids" and returns the count map.
     */
    public Map<String, Object> deleteBatch(Map<String, Object> properties) {
        return query("delete from " + properties.get("entityNumber") + " where id = any(?)", properties.get("ids")).get(0);
    }

    /**
     * Left joins keep a person with no employee or no primary assignment valid today, filling
     * those columns with null. firstRows keeps one row per person when several match.
     */
    public Map<Long, Map<String, Object>> queryCardFields(Collection<Long> ids) {
        return firstRows("person", "select p.id person, p.number, p.name, e.id employee, r.id empposorgrel, r.adminorg, r.position"
                + " from hrpi_person p left join hrpi_employee e on e.person = p.id left join hrpi_empposorgrel r on r.employee = e.id"
                + " and r.isprimary and current_date between r.startdate and r.enddate where p.id = any(?)", ids);
    }

    /**
     * listagg joins, in id order, the ids of the fields whose alias is configured under this
     * number, e.g. "1,2". The aggregate always yields one row, so get(0) holds, and with no match
     * the value is null.
     */
    public String queryChgRecordFieldBlackList() {
        return (String) query("select listagg(id, ',') within group (order by id) ids from hrpi_fieldmeta"
                + " where alias in (select alias from hrpi_devparamconfig where number = ?)",
                "chgrecordfieldblacklist").get(0).get("ids");
    }

    public List<EmployeeModelConfigDTO> listAllConfig() {
        return listAllConfigMap().stream().map(row -> new EmployeeModelConfigDTO((Long) row.get("id"),
                (String) row.get("entitynumber"), (String) row.get("name"))).toList();
    }

    public List<Map<String, Object>> listAllConfigMap() {
        return query("select * from hrpi_empmodelconfig order by id");
    }

    /**
     * Filters all configs in memory, in id order, and returns the first match or null. A null
     * number throws NullPointerException.
     */
    public EmployeeModelConfigDTO queryConfigByEntityNumber(String number) {
        return listAllConfig().stream().filter(config -> number.equals(config.entityNumber())).findFirst().orElse(null);
    }

    /**
     * Unknown entity numbers are simply absent: ["hrpi_a", "hrpi_c"] yields only the row for
     * hrpi_a.
     */
    public List<Map<String, Object>> queryConfigByEntityNumberList(List<String> numbers) {
        return query("select * from hrpi_empmodelconfig where entitynumber = any(?)", numbers);
    }

    public List<Map<String, Object>> queryMainChargeInfoByOrg(List<Long> orgIds, Date date) {
        return query(CHARGE + "ismain and adminorg = any(?)", date, orgIds);
    }

    public Map<Long, List<Map<String, Object>>> queryChargeByEmployeeIds(List<Long> employeeIds, Date date) {
        return group("employee", CHARGE + "employee = any(?)", date, employeeIds);
    }

    public Map<Long, List<Map<String, Object>>> queryChargePersonByOrgId(List<Long> orgIds, Date date) {
        return group("adminorg", CHARGE + "adminorg = any(?)", date, orgIds);
    }

    public Map<Long, List<Map<String, Object>>> queryChargePersonByEmpPosId(List<Long> empPosIds, Date queryDate) {
        // Finds the charge persons of the child orgs of each primary assignment's org, tagged with
        // the assignment id as empposid for grouping. Assignments with no such charge person get
        // no key.
        return group("empposid", "select c.*, r.id empposid from hrpi_empposorgrel r join haos_adminorg o on o.parentorg = r.adminorg"
                + " join hrpi_chargeperson c on c.adminorg = o.id and ? between c.startdate and c.enddate"
                + " where r.isprimary and r.id = any(?)", queryDate, empPosIds);
    }

    public Map<String, List<Map<String, Object>>> queryChargePersonByOrgIdAndDate(List<Map<String, Object>> params) {
        Map<String, List<Map<String, Object>>> result = new LinkedHashMap<>();
        for (Map<String, Object> param : params) {
            // Keys by the org id's string form, so a repeated org id overwrites the earlier entry.
            // Each query returns the charge persons of the org's child orgs valid at that date.
            result.put(String.valueOf(param.get("orgId")),
                    query(CHARGE + "adminorg in (select id from haos_adminorg where parentorg = ?)", param.get("date"), param.get("orgId")));
        }
        return result;
    }

    public List<Map<String, Object>> querySuperiorByOrg(List<Long> orgIds, Date date) {
        // Returns the main charge persons of each queried org's parent, with orgid naming the
        // queried org.
        return query("select c.*, o.id orgid from haos_adminorg o join hrpi_chargeperson c on c.adminorg = o.parentorg"
                + " and c.ismain and ? between c.startdate and c.enddate where o.id = any(?)", date, orgIds);
    }

    public Map<Long, List<Map<String, Object>>> querySuperiorByPosition(List<Long> positionIds, Date date) {
        // Returns one row per position with its org and an isleader flag. The flag is true when
        // some charge person of that org, valid at the date, holds an assignment to this position.
        return group("position", "select p.id position, o.id adminorg, o.name, exists(select 1 from hrpi_chargeperson c"
                + " join hrpi_empposorgrel r on r.id = c.empposorgrel where c.adminorg = o.id and r.position = p.id"
                + " and ? between c.startdate and c.enddate) isleader"
                + " from hbpm_position p join haos_adminorg o on o.id = p.adminorg where p.id = any(?)", date, positionIds);
    }

    public Map<Long, List<Map<String, Object>>> querySuperiors(List<Map<String, Object>> queryInfos) {
        Map<Long, List<Map<String, Object>>> result = new LinkedHashMap<>();
        for (Map<String, Object> info : queryInfos) {
            // An info with "empId" is answered from the superior relations, and otherwise "orgId"
            // selects the main charge persons of its parent org. The quoted alias keeps
            // "superiorId" in camel case, and a repeated id overwrites the earlier list.
            boolean byEmployee = info.containsKey("empId");
            Long id = (Long) info.get(byEmployee ? "empId" : "orgId");
            result.put(id, query(byEmployee ? "select superior \"superiorId\" from hrpi_empsuprel" + VALID + "employee = ?"
                    : "select employee \"superiorId\" from hrpi_chargeperson" + VALID
                    + "ismain and adminorg = (select parentorg from haos_adminorg where id = ?)", info.get("date"), id));
        }
        return result;
    }

    public Map<Long, List<Map<String, Object>>> queryDirectSuperiorByEmpPosOrgRelId(List<Long> empPosOrgRelIds, Date queryDate) {
        return group("empposorgrel", SUPREL + "empposorgrel = any(?)", queryDate, empPosOrgRelIds);
    }

    public Map<Long, List<Map<String, Object>>> queryDirectSuperior(List<Long> employeeIds, Date queryDate) {
        return group("employee", SUPREL + "employee = any(?)", queryDate, employeeIds);
    }

    public List<Long> getLeaderId(List<Long> ids, String entityNumber, String operation, Map<String, Object> ext) {
        // ids are employee ids. Returns the users of the main charge persons of their primary
        // assignment orgs, valid today.
        return userIds(LEADERS + "o.id", ids);
    }

    public List<Long> getSuperiorLeaderId(List<Long> ids, String entityNumber, String operation, Map<String, Object> ext) {
        // Same lookup one level up, against each primary assignment org's parent.
        return userIds(LEADERS + "o.parentorg", ids);
    }

    public List<Long> getSelfUserId(List<Long> ids, String entityNumber, String operation, Map<String, Object> ext) {
        // Employees without a user id are left out, so the list can be shorter than ids.
        return userIds("select userid from hrpi_employee where userid is not null and id = any(?)", ids);
    }

    private static List<Long> userIds(String sql, List<Long> ids) {
        return query(sql, ids).stream().map(row -> (Long) row.get("userid")).toList();
    }

    public List<Map<String, Object>> queryEmployees(List<Long> empIds) {
        return query(EMPLOYEES + "id = any(?)", empIds);
    }

    public HrApiResponse queryEmployeeByUserIds(List<Long> userIds, String entityNumber, String bizType) {
        // entityNumber names the table read, and the rows are wrapped in a success response.
        return HrApiResponse.success(query("select * from " + entityNumber + " where userid = any(?)", userIds));
    }

    public Map<Long, Map<String, Object>> getEmployeeByUserIds(List<Long> userIds) {
        // Keyed by user id. User ids with no employee get no key, and a later employee with the
        // same user id is dropped.
        return firstRows("userid", EMPLOYEES + "userid = any(?)", userIds);
    }

    public List<DynamicObject> queryUsersByEmployeeIds(List<Long> empIds, String entityNumber) {
        throw new UnsupportedOperationException("queryUsersByEmployeeIds");
    }

    /**
     * Returns a copy of each input map with "success" added. For "enable" it is true only when the
     * employee exists with enable '0', and for any other operation only when enable is '1'. An
     * unknown id is false.
     */
    public List<Map<String, Object>> checkEmployeeByOpt(List<Map<String, Object>> employeeIds, String optName) {
        List<Map<String, Object>> checked = new ArrayList<>();
        for (Map<String, Object> employee : employeeIds) {
            Map<String, Object> result = new LinkedHashMap<>(employee);
            result.put("success", !query("select id from hrpi_employee where id = ? and enable = ?",
                    employee.get("employeeId"), "enable".equals(optName) ? "0" : "1").isEmpty());
            checked.add(result);
        }
        return checked;
    }

    public Map<Long, Map<String, Map<String, Double>>> queryServiceLenByDateRange(List<Long> empIds, Date startDate,
            Date endDate, BigDecimal round) {
        throw new UnsupportedOperationException("queryServiceLenByDateRange");
    }

    public Map<Long, Map<String, Object>> syncEmployeeToSysUser(Set<Long> employeeIds) {
        throw new UnsupportedOperationException("syncEmployeeToSysUser");
    }

    public CalcServiceYearResult queryServiceLenByDate(CalcServiceYearParam calcServiceYearParam) {
        throw new UnsupportedOperationException("queryServiceLenByDate");
    }

    public PeriodDateServiceYearCalcResult queryServiceLenByDateRange(CalcServiceYearPeriodParam calcServiceYearPeriodParam) {
        throw new UnsupportedOperationException("queryServiceLenByDateRange");
    }

    public CalcServiceYearResult queryServiceLenByDateMap(Map<String, String> map) {
        throw new UnsupportedOperationException("queryServiceLenByDateMap");
    }

    public PeriodDateServiceYearCalcResult queryServiceLenByDateRangeMap(Map<String, String> params) {
        throw new UnsupportedOperationException("queryServiceLenByDateRangeMap");
    }
}
