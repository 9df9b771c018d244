/*
 * Immutable input pairing a list of employee ids with one date.
 */
package kd.sdk.hr.hrpi.common.entity;

import java.util.Date;
import java.util.List;

public record CalcServiceYearParam(List<Long> employeeIds, Date date) {
}
