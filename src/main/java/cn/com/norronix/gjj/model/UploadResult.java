package cn.com.norronix.gjj.model;

/**
 * 上传文件结果：服务端返回文件的标识，clid（材料类别）由客户端填写后随 sccl 提交
 */
public class UploadResult {
    public String fileId;   //文件id
    public String fileName; //文件名
    public String url;      //文件地址
    public String clid;     //材料类别
}
