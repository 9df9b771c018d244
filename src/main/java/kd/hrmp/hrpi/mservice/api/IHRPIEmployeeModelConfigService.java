/*
 * Declares reads of employee model configuration, returned either as typed DTOs or as plain maps.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;
import java.util.Map;

import kd.hrmp.hrpi.common.constants.dto.EmployeeModelConfigDTO;

public interface IHRPIEmployeeModelConfigService {


    List<EmployeeModelConfigDTO> listAllConfig();


    List<Map<String, Object>> listAllConfigMap();

    /**
     * The single-number lookup returns one DTO, while the list variant returns maps.
     */
    EmployeeModelConfigDTO queryConfigByEntityNumber(String number);

    List<Map<String, Object>> queryConfigByEntityNumberList(List<String> numbers);
}
