// Stand-in for the download library (com.tonyodev.fetch2), which no registry here serves.
package com.tonyodev.fetch2core;

/** A callback that receives one result. */
public interface Func<R> {

    void call(R result);
}
