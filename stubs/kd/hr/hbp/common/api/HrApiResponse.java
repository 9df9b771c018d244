// Stands in for the platform's HrApiResponse.
package kd.hr.hbp.common.api;

public record HrApiResponse(Object data) {
    public static HrApiResponse success(Object data) {
        return new HrApiResponse(data);
    }

    public Object getData() {
        return data;
    }
}
