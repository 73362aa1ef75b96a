package com.drametro.czcb.framework.oss;

/**
 * Second name of the OSS upload contract; its OssUploadCallback is OssService's.
 */
public interface OssUploader2 extends OssService {
}
