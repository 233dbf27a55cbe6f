/*
 * Serializable holder for a task's id, title, the weixin_ prefixed values and lastcount, created
 * through its no-argument constructor.
 */
package com.garletro.distributionplatform.entity;

import java.io.Serializable;

public class TaskEntity implements Serializable{

    private String id;
    private String title;
    private String weixin_name;
    private String weixin_gold;
    private String weixin_intruduce;
    private String lastcount;
    
	public TaskEntity(){}

}
