/*
 * Declares batch queries, each tied to a date, about who is in charge of organizations and about
 * reporting lines. Most methods pair a list of Long ids with one Date. They return a map from each
 * input id to a list of attribute maps, so a single id may yield several rows or none.
 * queryChargePersonByOrgIdAndDate and querySuperiors instead take a list of parameter maps, so
 * each entry can carry its own ids and date. The first keys its result by String, the second by
 * Long. queryMainChargeInfoByOrg and querySuperiorByOrg return one flat list covering all inputs.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The interface has no fields, so the queries share no state and need no call order; each call
 * carries all of its inputs in its arguments. These signatures do not fix what an empty id list, a
 * null date or an id with no match returns.
 */
public interface IHRPIEmpSupRelService {

    /**
     * 查询组织负责人
     * @param orgIds 组织ID信息
     * @param date 查询日期
     * @return 数据集
     */
    List<Map<String,Object>> queryMainChargeInfoByOrg(List<Long> orgIds, Date date);

    /**
     * 查询员工所负责的组织
     * @param employeeIds 员工ID
     * @param date 查询日期
     * @return 数据集
     */
    Map<Long, List<Map<String,Object>>> queryChargeByEmployeeIds(List<Long> employeeIds, Date date);

    /**
     * 查询组织负责人
     * @param orgIds 组织ID信息
     * @param date 查询日期
     * @return 数据集 <orgId,人员ID>
     */
    Map<Long, List<Map<String,Object>>> queryChargePersonByOrgId(List<Long> orgIds, Date date);

    /**
     * 查询当前指定岗任职人员的直接下级经理信息（兼职/借调除外）
     * @param empPosIds 当前指定岗任职人ID（人员岗位信息）
     * @param queryDate 查询日期
     * @return 数据集 <empPosId,Map< 员工ID，员工人员id ,任职employeePosOrgRelid>>
     */
    Map<Long,List<Map<String,Object>>> queryChargePersonByEmpPosId(List<Long> empPosIds, Date queryDate);

    /**
     * 根据指定组织、查询日期，逐一查询下级组织的负责人情况，支持批量查询（默认取主职的上级）
     *
     * @param params 组织Id、日期；多组数据列表
     * @return 数据集 <orgId,Map< 员工ID，员工人员id ,任职employeePosOrgRelid>>
     */
    Map<String, List<Map<String, Object>>> queryChargePersonByOrgIdAndDate(List<Map<String,Object>> params);

    /**
     * 根据指定组织、查询日期，逐一查询组织负责人的上级，支持批量查询（默认取主职的上级）
     * @param orgIds 组织ID信息
     * @param date 查询日期
     * @return 数据集 <orgId,Map< 组织Id，组织人员id ,组织岗位信息表id?>>
     */
    List<Map<String,Object>> querySuperiorByOrg(List<Long> orgIds, Date date);

    /**
     * 根据岗位ID查询上级组织信息
     * @param positionIds 岗位ID
     * @param date 查询日期
     * @return 数据集 岗位id,组织Id ，组织名称，组织isLeader（是否负责人）
     */
    Map<Long, List<Map<String,Object>>> querySuperiorByPosition(List<Long> positionIds, Date date);



    /**
     * 查询组织的上级领导信息(支持按人员和组织查询)
     * @param queryInfos 查询组织、查询人员、查询日期
     * @return
     * <Long,List<Map<String,Object>>> empId/orgId
     * <String,Object> "superiorId"("empId","orgId")
     */
    Map<Long,List<Map<String,Object>>>  querySuperiors(List<Map<String,Object>> queryInfos);

    /**
     * 任职记录ID，来查询人员直接的上级(支持多个)
     * @param empPosOrgRelIds 任职记录
     * @param queryDate 查询日期
     * @return 直接上级信息
     */
    Map<Long, List<Map<String, Object>>> queryDirectSuperiorByEmpPosOrgRelId(List<Long> empPosOrgRelIds, Date queryDate);


    /**
     * 人员ID来查询人员直接的上级(支持多个)
     * @param employeeIds 人员信息
     * @param queryDate 查询日期
     * @return 直接上级信息
     */
    Map<Long, List<Map<String, Object>>> queryDirectSuperior(List<Long> employeeIds, Date queryDate);
}
