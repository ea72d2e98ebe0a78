package udf;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * 
 * 功能:IP转换地域 
 * 输入:IP 
 * 输出:IP所在段的地域信息
 */
public class CopyOfFindArea {

	/**
	 * 开始段落的数字
	 */
	public static ArrayList START;

	/**
	 * 结束段落的数字
	 */
	public static ArrayList END;

	/**
	 * 地域信息
	 */
	public static ArrayList AREA;

	/**
	 * 
	 * 功能:读取ip字段库，并储存开始、结束、地域信息
	 */
	public void readFile(Configuration conf,String filepath) {
		// Prints before the load check, so this appears on every call.
		System.out.println("read first time");

		try {
			// The lists are static and shared, so only the first successful load fills them. Later
			// calls do nothing.
			if (CopyOfFindArea.START == null || CopyOfFindArea.END == null
					|| CopyOfFindArea.AREA == null) {

				System.out.println("read first time");
				// 获取文件系统
				FileSystem fs = FileSystem.get(conf);
				FSDataInputStream fds = fs.open(new Path(filepath));
				String readLine = "";
				CopyOfFindArea.START = new ArrayList();
				CopyOfFindArea.END = new ArrayList();
				CopyOfFindArea.AREA = new ArrayList();
				while ((readLine = fds.readLine()) != null) {
					String[] lines = readLine.split("\t");
					// START and END skip empty fields while AREA always grows, so rows stay
					// aligned only when both fields exist on every line.
					if (!Tools.nullToString(lines[2]).equals("")) {
						CopyOfFindArea.START.add(Long.valueOf(lines[2]));
					}
					if (!Tools.nullToString(lines[3]).equals("")) {
						CopyOfFindArea.END.add(Long.valueOf(lines[3]));
					}
					CopyOfFindArea.AREA.add(Tools
							.nullToString(readLine));
				}
				fds.close();

			}
		} catch (IOException e) {
			// A partly read table is dropped, so the next call reads the file again.
			CopyOfFindArea.START = null;
			e.printStackTrace();
		}

	}
	
	public void readFile(String filepath) {

		// The argument is overwritten; this fixed HDFS file is always read.
		filepath="/app/biglog/biglog_relyfiles/music/music_test_col_iplib.txt/__empty__/music_test_col_iplib.txt";
		
		try {
			if (CopyOfFindArea.START == null || CopyOfFindArea.END == null
					|| CopyOfFindArea.AREA == null) {

				System.out.println("read first time");
				
				FileSystem fs = FileSystem.get(new Configuration());
				FSDataInputStream fds = fs.open(new Path(filepath));
				String readLine = "";
				CopyOfFindArea.START = new ArrayList();
				CopyOfFindArea.END = new ArrayList();
				CopyOfFindArea.AREA = new ArrayList();
				while ((readLine = fds.readLine()) != null) {
					// Expected line: start IP | end IP with an optional ":" suffix that is dropped
					// | area.
					String[] lines = readLine.split("\\|");
					if (!Tools.nullToString(lines[0]).equals("")) {
						CopyOfFindArea.START.add(Long.valueOf(ipToInt(lines[0])));
					}
					if (!Tools.nullToString(lines[1]).equals("")) {
						CopyOfFindArea.END.add(Long.valueOf(ipToInt(lines[1]
								.split(":")[0])));
					}
					// Stores only the third field. The constructor stores the whole line, so the
					// result's shape depends on which loader filled the lists first.
					CopyOfFindArea.AREA.add(Tools
							.nullToString(lines[2]));
				}
				fds.close();
			}
		} catch (IOException e) {
			CopyOfFindArea.START = null;
			e.printStackTrace();
		}

		
	}

	/**
	 * 构造函数
	 */
	public CopyOfFindArea() {
		// Loads from a fixed local file, not HDFS, and calls neither readFile. Only IOException is
		// caught.
		BufferedReader reader = null;
		try {
			if (CopyOfFindArea.START == null || CopyOfFindArea.END == null
					|| CopyOfFindArea.AREA == null) {

				System.out.println("read first time");
				
				// This stream is only opened; the printout below is the classpath root, and the data
				// is read from the local file.
				InputStream a=ClassLoader.getSystemResourceAsStream("all_ip_code_2.txt");
				System.out.println(CopyOfFindArea.class.getResource("/").getPath());
			    File file=new File("/D:/workspace/example.udf/bin/music_test_col_iplib_back.txt");
				InputStream is = new BufferedInputStream(new FileInputStream(file));
				InputStreamReader ir = new InputStreamReader(is);
				reader = new BufferedReader(ir);
				String readLine = "";
			    CopyOfFindArea.START = new ArrayList();
			    CopyOfFindArea.END = new ArrayList();
			    CopyOfFindArea.AREA = new ArrayList();
				while ((readLine = reader.readLine()) != null) {
					String[] lines=readLine.split("\\|");
					if (!Tools.nullToString(lines[0]).equals("")) {
						// ipToInt returns 0 for malformed addresses, so such rows get a start of
						// 0.
						START.add(Long.valueOf(ipToInt(lines[0])));
					}
					if (!Tools.nullToString(lines[1]).equals("")) {
						END.add(Long.valueOf(ipToInt(lines[1]
								.split(":")[0])));
					}
					AREA.add(Tools
							.nullToString(readLine));
				}
				reader.close();

			}
		} catch (IOException e) {
			CopyOfFindArea.START = null;
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * 功能:查询ip的位置
	 *	输入:ip
	 *  返回:ip所在段的地域信息，无法解析时为 00000000000
	 * @param ip
	 * @return ip所在段的地域信息
	 *  e.g 00000000000
	 */
	public String getAreaByIp(String ip) {
		// Returned for a null IP and for any IP that ipToInt maps to 0.
		String area = "00000000000";

		if (ip != null) {
			long ipint = this.ipToInt(ip);

			if (ipint != 0) {
				area = findArea(ipint);
			}
		}
		return area;

	}

	/**
	 * 
	 * 功能:二分法查询ip段，直到找到，其段落的键值段
	 * 
	 * @param ipint
	 * @return ip所在段的地域信息
	 * 
	 */
	private String findArea(long ipint) {

		// Needs START ascending and index-aligned with END and AREA; b is exclusive. An exact start
		// match returns at once; otherwise c ends at the first start above ipint, and the row before
		// it is accepted only if ipint does not pass its END.
		int a = 0;
		int b = START.size();
		int c = b / 2;
		long value = 0;

		// Any runtime error, such as an empty list or an ipint below the first start making
		// END.get(-1) throw, yields the exception marker.
		try {
			while (a < b) {
				value = (Long) START.get(c);

				if (value == ipint) {
					break;
				} else if (ipint < value) {
					b = c;
				} else {
					a = c + 1;
				}
				c = (a + b) / 2;

			}

			if (a < b) {
				return (String) AREA.get(c);
			} else {
				value = (Long) END.get(c - 1);
				if (ipint <= value) {
					// Console output printed on every range hit.
					System.out.println("1");
					return (String) AREA.get(c - 1);
				} else {
					return "else:iparea.example";
				}
			}
		} catch (Exception e) {
			return "exception:iparea.example";
		}

	}

	/**
	 * 
	 * 功能:ip转换为32位整数
	 * 输入:点分形式的ip
	 *  返回:对应的整数，无法解析时为0
	 * @param ip
	 * @return 32位的ip
	 */
	private long ipToInt(String ip) {
		long ipint = 0;
		String[] ips = ip.split("\\.");
		
		try {
			if (ips.length == 4) {
				ipint = Long.valueOf(ips[0]) * 256 * 256 * 256
						+ Long.valueOf(ips[1]) * 256 * 256
						+ Long.valueOf(ips[2]) * 256 + Long.valueOf(ips[3]);

			}
		} catch (Exception e) {
			ipint = 0;
		}
		return ipint;
	}

	/**
	 * 功能:测试
	 * 
	 */
	public static void main(String[] args) {
		CopyOfFindArea fg = new CopyOfFindArea();

	}

}
