/*
 * Hive function that returns the range row for an IP, or, with a third argument, the field of that
 * row at that 1-based position between '|'. The first call builds one shared FindArea, and its dt
 * argument does not change the file read.
 */
package udf;

import org.apache.hadoop.hive.ql.exec.UDF;

/**
 * 
 * 功能:IP转换地域 输入:IP
 * 输出:IP所在段的地域信息，或其中的某一字段
 */
public class FindIpArea extends UDF {

	private static FindArea fa;
	public String evaluate(Object[] args) {
		//启动读文件
		String gelunbu = "";
		String ip = args[0].toString();
		String dt = args[1].toString();
		String index = args.length > 2 ? args[2].toString() : null;
		
		if (fa==null){
			fa = new FindArea(dt);
		}
		
		//arg[0]:ip
		if (args.length == 2) {
			gelunbu =fa.getAreaByIp(ip);
		}
		//arg[0]:ip
		//arg[2]: index
		if (args.length == 3) {
			
			int index_flag=0;
			try {
				index_flag = Integer.valueOf(index);
				// A bad or non-numeric index falls back to the whole row.
				gelunbu = fa.getAreaByIp(ip).split("\\|")[index_flag-1];
				
			} catch (Exception e) {
				gelunbu = fa.getAreaByIp(ip);
			}
			
			
		}
		

		return gelunbu;
	}

	/**
	 * 测试方法
	 */
	public static void main(String[] args) {
		//测试可以直接运行
		FindIpArea area=new FindIpArea();
		System.out.println(area.evaluate(new Object[]{"223.252.193.0", "a","6"}));
		
	}
}
