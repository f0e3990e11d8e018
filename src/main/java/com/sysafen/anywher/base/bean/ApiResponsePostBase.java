/*
 * Models a request envelope made of a context map and a typed parameter set, each tagged with a
 * fixed javaClass name. Callers put the payload in params.map and set params.length themselves,
 * because nothing here derives it.
 */
package com.sysafen.anywher.base.bean;

public class ApiResponsePostBase<T> {

    public Context context;
    public Params<T> params;

    public static class Context {
        public String javaClass = "HashMap";
        /**
         * Defaults are length 0 and a null map until a caller fills them.
         */
        public int length = 0;
        public Object map ;
    }

    public static class Params<T>{
        public String javaClass = "ParameterSet";
        public int length ;
        public T map;

        @Override
        public String toString() {
            return "Params{" +
                    "javaClass='" + javaClass + '\'' +
                    ", length=" + length +
                    ", map=" + map +
                    '}';
        }
    }


    @Override
    public String toString() {
        return "ApiResponsePostBase{" +
                "context=" + context +
                ", params=" + params +
                '}';
    }
}
