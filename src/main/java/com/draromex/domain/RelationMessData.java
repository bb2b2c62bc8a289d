package com.draromex.domain;

import java.io.Serializable;

/**
 * RelationMess 的列表项
 */
public class RelationMessData implements Serializable {
}
