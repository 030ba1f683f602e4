/*
 * Sample task that logs its id on each run. Every instance runs each five seconds except id "2",
 * which becomes an after-work task. main hands task "1" to the shared ThreadPool instance.
 */
package com.ds.threadpool;

import com.ds.common.log.LogWriter;

/**
 * 线程池测试任务
 */
public class TestWork extends ParWork {

    String id = "";

    int time = 2;

    public TestWork(String id) {
        this.id = id;
        setExecnumber(0);
        setCycle(ParWork.C_PerSecend, "5");
        setWorkname("任务。work" + id);
        setWorkid(id);
        if ("2".equals(id)) {
            setCycle(ParWork.C_AfterWork, "1");
        }
    }

    /**
     * 任务
     */
    public void doWork() {
        LogWriter.debug("---." + id);
    }

    public static void main(String[] arg) throws Exception {
        ThreadPool.getInstance().run(new TestWork("1"));
    }
}
