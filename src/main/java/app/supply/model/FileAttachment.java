package app.supply.model;

import java.io.Serializable;

/**
 * 文件附件
 */
public class FileAttachment implements Serializable{
    /**
     * 文件名称
     */
    public String filename;

    /**
     * 文件mime类型
     */
    public String mimeType;

    /**
     * 内部路径
     */
    public String path;

    /**
     * 外部路径
     */
    public String extPath;
}
