package tts.project.zbaz.bean;

import java.util.List;

public class LogisticsBean {
    private String logisticCode, shipperCode, state;
    private List<TracesBean> traces;
    public String getLogisticCode() { return logisticCode; }
    public String getShipperCode() { return shipperCode; }
    public String getState() { return state; }
    public List<TracesBean> getTraces() { return traces; }
    public static class TracesBean {
        private String acceptStation, acceptTime;
        public String getAcceptStation() { return acceptStation; }
        public String getAcceptTime() { return acceptTime; }
    }
}
