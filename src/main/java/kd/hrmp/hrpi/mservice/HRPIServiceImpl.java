package kd.hrmp.hrpi.mservice;

import java.sql.*;
import java.util.*;
import java.util.Date;

import kd.hrmp.hrpi.common.constants.dto.EmployeeModelConfigDTO;
import kd.hrmp.hrpi.mservice.api.*;

public class HRPIServiceImpl implements IHRPIPersonGenericService, IHRPIAssignmentService,
        IHRPIDevParamConfigService, IHRPIEmployeeModelConfigService {

    static List<Map<String, Object>> query(String sql, Object... params) {
        String url = System.getProperty("hrpi.db.url", "jdbc:h2:mem:hrpi;DB_CLOSE_DELAY=-1")
                + ";DATABASE_TO_LOWER=TRUE;INIT=RUNSCRIPT FROM 'classpath:hrpi.sql'";
        try (Connection connection = DriverManager.getConnection(url, System.getProperty("hrpi.db.user"),
                System.getProperty("hrpi.db.password"));
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                Object value = params[i];
                statement.setObject(i + 1, value instanceof Collection<?> values ? values.toArray()
                        : value instanceof Date date ? new java.sql.Date(date.getTime()) : value);
            }
            if (!statement.execute()) {
                return List.of(Map.of("count", statement.getUpdateCount()));
            }
            ResultSet resultSet = statement.getResultSet();
            ResultSetMetaData meta = resultSet.getMetaData();
            List<Map<String, Object>> rows = new ArrayList<>();
            while (resultSet.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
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

    static Map<Long, List<Map<String, Object>>> group(String column, String sql, Object... params) {
        Map<Long, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> row : query(sql, params)) {
            groups.computeIfAbsent((Long) row.get(column), key -> new ArrayList<>()).add(row);
        }
        return groups;
    }

    @Override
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

    @Override
    public Map<String, Object> deleteBatch(Map<String, Object> properties) {
        return query("delete from " + properties.get("entityNumber") + " where id = any(?)", properties.get("ids")).get(0);
    }

    @Override
    public Map<Long, Map<String, Object>> queryCardFields(Collection<Long> ids) {
        Map<Long, Map<String, Object>> cards = new LinkedHashMap<>();
        for (Map<String, Object> row : query("select p.id person, p.number, p.name, e.id employee, r.id empposorgrel,"
                + " r.adminorg, r.position from hrpi_person p left join hrpi_employee e on e.person = p.id"
                + " left join hrpi_empposorgrel r on r.employee = e.id and r.isprimary"
                + " and current_date between r.startdate and r.enddate where p.id = any(?)", ids)) {
            cards.put((Long) row.get("person"), row);
        }
        return cards;
    }

    @Override
    public String queryChgRecordFieldBlackList() {
        return (String) query("select listagg(id, ',') within group (order by id) ids from hrpi_fieldmeta"
                + " where alias in (select alias from hrpi_devparamconfig where number = ?)",
                "chgrecordfieldblacklist").get(0).get("ids");
    }

    @Override
    public List<EmployeeModelConfigDTO> listAllConfig() {
        return listAllConfigMap().stream().map(row -> new EmployeeModelConfigDTO((Long) row.get("id"),
                (String) row.get("entitynumber"), (String) row.get("name"))).toList();
    }

    @Override
    public List<Map<String, Object>> listAllConfigMap() {
        return query("select * from hrpi_empmodelconfig order by id");
    }

    @Override
    public EmployeeModelConfigDTO queryConfigByEntityNumber(String number) {
        return listAllConfig().stream().filter(config -> number.equals(config.entityNumber())).findFirst().orElse(null);
    }

    @Override
    public List<Map<String, Object>> queryConfigByEntityNumberList(List<String> numbers) {
        return query("select * from hrpi_empmodelconfig where entitynumber = any(?) order by id", numbers);
    }
}
