// Stand-in for the download library (com.tonyodev.fetch2), which no registry here serves.
package com.tonyodev.fetch2core;

/**
 * A part of a download fetched on its own connection. The stand-in fetches each file over one
 * connection, so it reports no blocks.
 */
public interface DownloadBlock {
}
