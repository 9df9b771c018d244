/*
 * Declares one batch lookup that returns, for each id in a collection, a map of named attribute
 * values.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Collection;
import java.util.Map;

public interface IHRPIAssignmentService {
    /**
     * 用于获取人员列表以后查询当前人员的主职、员工ID、来源数据id等信息
     * @param ids 人员信息id 列表
     * @return <人员id,<人员属性,属性值>> ,可查询人员（person）、自定义人员维度（custominfo）
     */
    Map<Long, Map<String, Object>> queryCardFields(Collection<Long> ids);
}
