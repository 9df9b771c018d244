/*
 * Declares three resolvers that each turn a list of Long ids, a form identifier, an operation name
 * and an extension map into a list of Long ids for approval routing.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;
import java.util.Map;

public interface IHRPIOrgWorkFlowService {
    /**
     *
     * @param ids 人员ID
     * @param entityNumber 表单标识
     * @param operation 当前操作
     * @param ext 自定义取数规则、条件设置等
     * @return 查询下一节点的审批人
     */
    List<Long> getLeaderId(List<Long> ids,String entityNumber,String operation,Map<String,Object> ext);

    /**
     * 上级领导
     */
    List<Long> getSuperiorLeaderId(List<Long> ids, String entityNumber, String operation, Map<String, Object> ext);

    /**
     * 提交人，创建人，修改人
     */
    List<Long> getSelfUserId(List<Long> ids, String entityNumber, String operation, Map<String, Object> ext);
}
