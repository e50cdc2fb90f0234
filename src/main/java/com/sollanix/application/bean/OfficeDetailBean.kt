package com.sollanix.application.bean

/**
 * Only id, logo, avatar and the four record lists are nullable. Null-check each list before
 * iterating, even when the matching isDrugRecorded or isDeviceRecorded flag is true, because
 * nothing here ties a flag to its list.
 */
data class OfficeDetailBean(val id:String?,//			string	办公室编号，可为null
                            val studysiteId:String,       //	string	企业号
                            val studysiteName:String,     //	string	企业名称
                            val name:String,              // string		-- 例如：张三，工作室
                            val description:String,       // string		-- 简介
                            val logo:String?,               //	string		-- 自定义logo
                            val avatar:String?,             //	string		-- 头像地址
                            val trialLevel:Int,           //	int		-- 试验级别
                            val investigators:Int,        //	int		-- 研究者数
                            val isDrugRecorded:Boolean,   //	boolean		-- 是否药物备案
                            val isDeviceRecorded:Boolean, //	boolean		-- 是否器械备案
                            val drugRecordedClinicalDepartments:List<OrgMajorBean>?, //	Array[OrgMajor]		-- 药物试验备案信息
                            val deviceRecordedClinicalDepartments:List<OrgMajorBean>?,// 	Array[OrgMajor]		--  器械备案信息
                            val drugRecordedInvestigators:List<ResearcherBean>?,// 	[{}]	researcher	联系人列表	药物
                            val deviceRecordedInvestigators:List<ResearcherBean>? // 	[{}]		-- 联系人列表	器械

                   )
