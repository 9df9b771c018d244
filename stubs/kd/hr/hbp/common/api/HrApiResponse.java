// Stands in for the platform's HrApiResponse.
package kd.hr.hbp.common.api;

public class HrApiResponse {
}
