/*
 * Maps a dotted IPv4 address to the text row of the range that holds it. readFile fills the static
 * START, END and AREA lists from a fixed HDFS file whenever one of them is null, and every
 * instance then shares them. getAreaByIp turns the address into a number with ipToInt, and
 * findArea binary-searches the starts and checks the end of the range it finds. Unparsable
 * addresses give eleven zeros, and misses give marker strings.
 */
package udf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * 
 * 功能:IP转换地域 输入:IP 输出:IP所在段的地域信息
 */
public class FindArea {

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
	 * 功能:构造时读取ip字段库，并储存开始、结束、地域信息
	 */
	public void readFile(String filepath, String dt) {
		// Both parameters are ignored.
		filepath = "/music/package/music/0/music_gelunbu_ip_udw";
		try {
			if (FindArea.START == null || FindArea.END == null
					|| FindArea.AREA == null) {

				Configuration conf = new Configuration();
				FileSystem fs = FileSystem.get(conf);
				FSDataInputStream fds = fs.open(new Path(filepath));
				BufferedReader bufferReader = new BufferedReader(
						new InputStreamReader(fds, "utf-8"));
				String readLine = "";
				FindArea.START = new ArrayList();
				FindArea.END = new ArrayList();
				FindArea.AREA = new ArrayList();

				// Each row is start|end, with an optional colon part after the end, followed by
				// more fields. START and END get the numeric addresses and AREA the whole row.
				// findArea pairs the lists by index, so it relies on every row having both fields.
				while ((readLine = bufferReader.readLine()) != null) {
					String[] lines = readLine.split("\\|");
					if (!Tools.nullToString(lines[0]).equals("")) {
						FindArea.START.add(Long.valueOf(ipToInt(lines[0])));
					}
					if (!Tools.nullToString(lines[1]).equals("")) {
						FindArea.END.add(Long
								.valueOf(ipToInt(lines[1].split(":")[0])));
					}
					FindArea.AREA.add(Tools.nullToString(readLine));
				}
				bufferReader.close();

			}
		} catch (IOException e) {
			// A missing or partly read file fails the call with its cause; the partial table is
			// dropped, so the next FindArea reads the file again.
			FindArea.START = null;
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}

	/**
	 * 构造函数
	 */
	public FindArea(String dt) {
		readFile("", dt);

	}

	/**
	 * 
	 * 功能:查询ip的位置 输入:ip 返回:ip所在段的地域信息，无法解析时为 00000000000
	 * 
	 * @param ip
	 * @return ip所在段的地域信息 e.g 00000000000
	 */
	public String getAreaByIp(String ip) {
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

		int a = 0;
		// This is an inclusive search. When it ends without a match, b is the last start below
		// ipint. For example, starts 10, 20 and 30 with ipint 25 end with b = 1, so row 1 is
		// returned if its end is at least 25. Below the first start, or with an empty table, b is
		// -1 and END.get(-1) throws into the exception marker.
		int b = START.size() - 1;
		int c = b / 2;
		long value = 0;

		try {
			while (a <= b) {
				value = (Long) START.get(c);

				if (value == ipint) {
					break;
				} else if (ipint < value) {
					b = c - 1;
				} else {
					a = c + 1;
				}
				c = (a + b) / 2;

			}

			if (a <= b) {
				return (String) AREA.get(c);
			} else {
				value = (Long) END.get(b);
				if (ipint <= value) {
					System.out.println(START.get(b));
					return (String) AREA.get(b);
				} else {
					return "else:iparea.example";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "exception:iparea.example";
		}

	}

	/**
	 * 
	 * 功能:ip转换为32位整数 输入:点分形式的ip 返回:对应的整数，无法解析时为0
	 * 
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
		System.out.println(" ".getBytes());
	}

}
