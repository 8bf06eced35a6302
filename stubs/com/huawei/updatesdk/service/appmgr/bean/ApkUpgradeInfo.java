// Stand-in for the HMS update SDK's update description, which no registry here serves.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable { }
