/*
 * Describes one search scope: its name, hit count, a more-info flag and the matched keyword.
 */
package com.valnovan.android.fenjile.common.model;

public class SearchField {

    public String name; // 搜索范围名称
    public int count; // 结果个数
    public int flag; // 是否需要更多信息，标记点区分，0：没有，1：有
    public String keyword; //异常情况下，替换保留的关键字【命中的关键字】显示（包裹在<>内）
}
