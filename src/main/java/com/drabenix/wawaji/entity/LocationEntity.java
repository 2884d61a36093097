package com.drabenix.wawaji.entity;

import java.util.List;

/**
 * The regions of assets/location.json: provinces (p), each with its cities (n), each with its
 * districts (n); every level has a code (k) and a name (v).
 */
public class LocationEntity {
    private List<PBean> p;

    public List<PBean> getP() {
        return p;
    }

    public static class PBean {
        private String k;
        private String v;
        private List<CBean> n;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public List<CBean> getN() {
            return n;
        }

        public static class CBean {
            private String k;
            private String v;
            private List<ABean> n;

            public String getK() {
                return k;
            }

            public String getV() {
                return v;
            }

            public List<ABean> getN() {
                return n;
            }

            public static class ABean {
                private String k;
                private String v;

                public String getK() {
                    return k;
                }

                public String getV() {
                    return v;
                }
            }
        }
    }
}
