package com.sysafen.anywher.base.ipconfig;

import java.io.Serializable;

/** The server setting: ip (with its scheme), port and path; saved by IPConfig. */
public class IPEntity implements Serializable {
    public String ip;
    public String port;
    public String path;
}
