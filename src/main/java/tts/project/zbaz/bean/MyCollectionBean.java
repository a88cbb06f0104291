/*
 * Wraps a list of HaveGuanzhuBean.ListBean, so that class's fields define each entry here.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class MyCollectionBean {
    private List<HaveGuanzhuBean.ListBean> list;
    public List<HaveGuanzhuBean.ListBean> getList() { return list; }
}
