// Stand-in for the download library (com.tonyodev.fetch2), which no registry here serves.
package com.tonyodev.fetch2;

/** The networks a request may use. ALL: any, so a request never waits for a network. */
public enum NetworkType {
    ALL
}
