package kd.hrmp.hrpi.mservice.api;

import java.util.Map;

/**
 * 人员信息信息提供的API接口
 */
public interface IHRPIPersonGenericService {

    /**
     * 批量保存人员信息接口
     *
     * @param properties 属性请求参数
     */
    public Map<String, Object> saveBatch(Map<String, Object> properties);
    /**
     * 批量删除人员信息接口
     *
     * @param properties 属性请求参数
     */
    public Map<String, Object> deleteBatch(Map<String, Object> properties);

}
