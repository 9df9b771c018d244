/*
 * Immutable result holding a map from Long id to a Double value.
 */
package kd.sdk.hr.hrpi.common.entity;

import java.util.Map;

public record CalcServiceYearResult(Map<Long, Double> serviceYears) {
}
