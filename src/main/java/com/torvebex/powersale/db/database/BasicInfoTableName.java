/*
 * Holds the names of the basic-information tables as string constants, so database code names each
 * table through one shared field instead of a repeated literal; every name begins with
 * basic_info_, then sys_ for system tables or busi_ for equipment business tables.
 */
package com.torvebex.powersale.db.database;

/**
 * 基础表
 */
public class BasicInfoTableName {

    public static final String CodeData = "basic_info_sys_code_data";//  系统代码对照表
    public static final String CodeType = "basic_info_sys_code_type";//  系统代码类型对照表
    public static final String EquType = "basic_info_busi_equ_type";//   设备分类表
    public static final String EquVersion = "basic_info_busi_equ_version";//   设备型号表
    public static final String Manufacture = "basic_info_busi_manufacture"; //  设备厂家表
    public static final String Org = "basic_info_sys_org";//    组织机构表
    public static final String User = "basic_info_sys_user";//  用户表
    public static final String Right = "basic_info_sys_right";//    权限表
    public static final String Role = "basic_info_sys_role";//  角色表
    public static final String RoleRight = "basic_info_sys_role_right";//    角色权限对照表
    public static final String UserRole = "basic_info_sys_user_role";//  用户角色对照表

}
