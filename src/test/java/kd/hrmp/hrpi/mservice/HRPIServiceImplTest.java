package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import kd.hrmp.hrpi.common.constants.dto.EmployeeModelConfigDTO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HRPIServiceImplTest {
    private final HRPIServiceImpl service = new HRPIServiceImpl();

    @BeforeAll
    static void loadData() {
        HRPIServiceImpl.query("runscript from 'classpath:hrpi-data.sql'");
    }

    @Test
    void saveBatchMergesRowsAndDeleteBatchRemovesThem() {
        service.saveBatch(Map.of("entityNumber", "hrpi_person", "data", List.of(Map.of("id", 190L, "number", "P190", "name", "Eve"))));
        assertEquals(Map.of("ids", List.of(190L)),
                service.saveBatch(Map.of("entityNumber", "hrpi_person", "data", List.of(Map.of("id", 190L, "name", "Eva")))));
        assertEquals(List.of(Map.of("number", "P190", "name", "Eva")), HRPIServiceImpl.query("select number, name from hrpi_person where id = 190"));
        assertEquals(Map.of("count", 1), service.deleteBatch(Map.of("entityNumber", "hrpi_person", "ids", List.of(190L, 191L))));
    }

    @Test
    void queryCardFieldsReadsThePrimaryAssignmentValidToday() {
        Map<String, Object> card = service.queryCardFields(List.of(102L)).get(102L);
        assertEquals(List.of(102L, "P102", "Cid", 202L, 302L, 3L), List.of(card.get("person"), card.get("number"),
                card.get("name"), card.get("employee"), card.get("empposorgrel"), card.get("adminorg")));
    }

    @Test
    void queryChgRecordFieldBlackListJoinsTheFieldIdsOfTheBlacklistedAliases() {
        assertEquals("1,2", service.queryChgRecordFieldBlackList());
    }

    @Test
    void modelConfigIsReadAsMapsAndDtos() {
        assertEquals(2, service.listAllConfigMap().size());
        assertEquals(List.of(new EmployeeModelConfigDTO(1L, "hrpi_a", "A"), new EmployeeModelConfigDTO(2L, "hrpi_b", "B")),
                service.listAllConfig());
        assertEquals(new EmployeeModelConfigDTO(2L, "hrpi_b", "B"), service.queryConfigByEntityNumber("hrpi_b"));
        assertNull(service.queryConfigByEntityNumber("hrpi_c"));
        assertEquals(List.of(1L), service.queryConfigByEntityNumberList(List.of("hrpi_a", "hrpi_c")).stream().map(row -> row.get("id")).toList());
    }
}
