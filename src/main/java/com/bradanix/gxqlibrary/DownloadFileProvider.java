/*
 * Subclasses FileProvider without adding or overriding anything.
 */
package com.bradanix.gxqlibrary;

import androidx.core.content.FileProvider;

public class DownloadFileProvider extends FileProvider {
}
