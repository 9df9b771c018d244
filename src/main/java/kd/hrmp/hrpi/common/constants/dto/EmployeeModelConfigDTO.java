/*
 * Immutable holder for one employee model config row: id, entity number and name.
 */
package kd.hrmp.hrpi.common.constants.dto;

public record EmployeeModelConfigDTO(Long id, String entityNumber, String name) {
}
