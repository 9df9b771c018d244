/*
 * Declares employee lookups, links between employees and user accounts, operation pre-checks and
 * service-length calculation. Employee ids and user ids are both Long, so callers must pass the
 * kind each method expects. queryEmployees and queryUsersByEmployeeIds take employee ids, while
 * queryEmployeeByUserIds and getEmployeeByUserIds take user ids. Service length comes in three
 * input forms: an id list with a date range and a BigDecimal round, giving nested maps of Double;
 * typed SDK parameter objects; or String-to-String maps.
 */
package kd.hrmp.hrpi.mservice.api;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.common.api.HrApiResponse;
import kd.sdk.hr.hrpi.common.entity.CalcServiceYearParam;
import kd.sdk.hr.hrpi.common.entity.CalcServiceYearPeriodParam;
import kd.sdk.hr.hrpi.common.entity.CalcServiceYearResult;
import kd.sdk.hr.hrpi.common.entity.PeriodDateServiceYearCalcResult;

/**
 * queryServiceLenByDateRange is overloaded. The four-argument List, Date, Date, BigDecimal form
 * returns a map keyed by employee id, while the one-argument CalcServiceYearPeriodParam form
 * returns a PeriodDateServiceYearCalcResult, so the argument count selects the variant.
 * checkEmployeeByOpt takes its employees as a list of maps rather than ids, together with an
 * operation name string.
 */
public interface IHRPIEmployeeService {

    /**
     * 查询人事数据-返回人事基础数据
     *
     * @param empIds 人事ID
     * @return 人事信息
     */
    List<Map<String, Object>> queryEmployees(List<Long> empIds);

    /**
     * 人事同步数据到SysUser接口-返回SysUserId相关接口
     */
    HrApiResponse queryEmployeeByUserIds(List<Long> userIds, String entityNumber, String bizType);

    /**
     * 根据创建UC用户时传入的userid，获取员工属性
     * @param userIds 用户ID列表
     */
    Map<Long, Map<String,Object>> getEmployeeByUserIds(List<Long> userIds);

    /**
     * 根据人员信息获取创建UC用户时传入的userid
     * @param empIds 人员ID列表
     * @return 用户列表
     */
    List<DynamicObject> queryUsersByEmployeeIds(List<Long> empIds, String entityNumber);

    /**
     *  判断当前状态前置校验
     * @param employeeIds 人员ID信息
     * @param optName 操作类型
     */
    List<Map<String, Object>> checkEmployeeByOpt(List<Map<String, Object>> employeeIds, String optName);

    /**
     * 服务年限查询接口
     * @param empIds 人员id集合
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param round 保留小数位数
     * @return key 为员工id，
     */
    Map<Long, Map<String, Map<String, Double>>> queryServiceLenByDateRange(List<Long> empIds, Date startDate
            , Date endDate, BigDecimal round);

    /**
     * 人员信息同步 SysUser 表
     * @param employeeIds 人员ID集合
     * @return key：人员ID，value人员信息
     */
    Map<Long, Map<String, Object>>  syncEmployeeToSysUser(Set<Long> employeeIds);

    /**
     * 查询人员截至到指定日期的服务年限,默认当前日期
     */
    CalcServiceYearResult queryServiceLenByDate(CalcServiceYearParam calcServiceYearParam);


    /**
     * 查询人员在指定日期范围内的服务年限,入参bostartDate和boendDate不能为空，空时采用默认当前日期
     */
    PeriodDateServiceYearCalcResult queryServiceLenByDateRange(CalcServiceYearPeriodParam calcServiceYearPeriodParam);

    /**
     * 支持Map的入参，查询人员截至到指定日期的服务年限,默认当前日期
     */
    CalcServiceYearResult queryServiceLenByDateMap(Map<String, String> map);

    /**
     * 支持Map的入参，查询人员在指定日期范围内的服务年限,入参bostartDate和boendDate不能为空，空时采用默认当前日期
     */
    PeriodDateServiceYearCalcResult queryServiceLenByDateRangeMap(Map<String, String> params);

}
