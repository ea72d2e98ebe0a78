/*
 * Hive UDF that returns "1" only when the platform is "nativeapp" and the id equals an entry of a
 * list built on each call; otherwise it returns "0".
 */
package udf;

import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.UDF;

/**
 * 参数 flag 平台
 * 参数 mac  待判断的标识
 * 返回是否为官方账号 0,1标识
 */
public class OfficialMac extends UDF{
   public String evaluate(String flag,String mac){
	 String offical_flag = "0";
     if("nativeapp".equals(flag)){
    	 //该list里面表示官方百度账号,如果需要添加的话只要在该数组中添加除u以外的uid即可
 		List<String> offical_list = new ArrayList<String>();
 		// The list holds one id, so a null or empty mac never matches and gives "0".
 		offical_list.add("0f607264fc6318a92b9e13c65db7cd3c");
 		//如果UID在数组list中就返回1，否则返回0
 		if(offical_list.indexOf(mac)!=-1)
 		{offical_flag="1";}
 		
     }
 		return offical_flag;
		}  
     /**
      * Prints the result for an empty id, which is "0".
      */
     public static void main(String[] args) {
    	  OfficialMac officalUid = new OfficialMac();
    	  System.out.println(officalUid.evaluate("nativeapp",""));
    	  System.out.print("情感");
	}

}
