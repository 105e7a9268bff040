/*
 * Read-only result of a logistics query: a success flag and a list of traces, each trace holding a
 * time and a station text. KDNiaoActivity turns each TraceBean into one list row. Without setters,
 * the fields keep their defaults (false, null) unless they are filled by reflection.
 */
package net.renvalia.silkagebox.bean;

import java.util.List;

/**
 * 快递鸟物流查询结果
 */
public class KDNiaoLogisticBean {
    private boolean Success;
    private List<TraceBean> Traces;

    public boolean isSuccess() {
        return Success;
    }

    public List<TraceBean> getTraces() {
        return Traces;
    }

    public static class TraceBean {
        private String AcceptTime;
        private String AcceptStation;

        public String getAcceptTime() {
            return AcceptTime;
        }

        public String getAcceptStation() {
            return AcceptStation;
        }
    }
}
