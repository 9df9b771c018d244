package kd.hrmp.hrpi.mservice.api;

/**
 * 模块：人员信息
 * 子模块：基础服务
 * 该类提供了人事异动记录中参数字段黑名单的查询能力。
 */
public interface IHRPIDevParamConfigService {

    /**
     * 该方法根据黑名单规则配置的alias字段，查询人员信息中对应的字段ID
     * 功能描述：查询人事异动记录中参数字段的黑名单
     *
     * @return 返回一个字符串，包含人事异动记录中参数字段的黑名单信息
     */
    public String queryChgRecordFieldBlackList();
}
