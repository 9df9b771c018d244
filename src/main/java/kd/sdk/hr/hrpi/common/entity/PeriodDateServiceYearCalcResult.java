/*
 * Immutable result holding a map from Long id to nested string-keyed maps of Doubles.
 */
package kd.sdk.hr.hrpi.common.entity;

import java.util.Map;

public record PeriodDateServiceYearCalcResult(Map<Long, Map<String, Map<String, Double>>> serviceYears) {
}
