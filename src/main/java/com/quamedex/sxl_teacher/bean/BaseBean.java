/*
 * An empty base class whose only effect is to make every subclass, such as TopicParamsBean,
 * Serializable.
 */
package com.quamedex.sxl_teacher.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{
}
