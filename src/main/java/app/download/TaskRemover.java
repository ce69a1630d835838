package app.download;

/**
 * 任务移除接口
 */
public interface TaskRemover {

}
