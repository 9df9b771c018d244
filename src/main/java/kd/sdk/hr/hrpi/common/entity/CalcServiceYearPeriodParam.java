/*
 * Immutable input pairing employee ids with a start and end date.
 */
package kd.sdk.hr.hrpi.common.entity;

import java.util.Date;
import java.util.List;

public record CalcServiceYearPeriodParam(List<Long> employeeIds, Date bostartDate, Date boendDate) {
}
