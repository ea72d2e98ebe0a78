package udf;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * 
 * 功能:IP转换地域 输入:IP 输出:IP所在段的地域信息
 */
public class Back_FindArea {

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
		// Prints before the load check, so this message appears on every call, even when the lists
		// are already loaded.
		System.out.println("read first time");

		try {
			// START, END and AREA are static, so they are loaded once per JVM. Later calls skip
			// the read, even when they pass another path or configuration.
			if (Back_FindArea.START == null || Back_FindArea.END == null
					|| Back_FindArea.AREA == null) {

				System.out.println("read first time");
				// 获取文件系统
				FileSystem fs = FileSystem.get(conf);
				FSDataInputStream fds = fs.open(new Path(filepath));
				String readLine = "";
				Back_FindArea.START = new ArrayList();
				Back_FindArea.END = new ArrayList();
				Back_FindArea.AREA = new ArrayList();
				while ((readLine = fds.readLine()) != null) {
					String[] lines = readLine.split("\t");
					// START and END get an entry only when their field is non-empty, but AREA gets
					// one for every line. Indexes line up only if every line has both fields.
					if (!Tools.nullToString(lines[2]).equals("")) {
						Back_FindArea.START.add(Long.valueOf(lines[2]));
					}
					if (!Tools.nullToString(lines[3]).equals("")) {
						Back_FindArea.END.add(Long.valueOf(lines[3]));
					}
					// Stores the whole raw line, so callers get every field, not only the area.
					Back_FindArea.AREA.add(Tools
							.nullToString(readLine));
				}
				fds.close();

			}
		} catch (IOException e) {
			Back_FindArea.START = null;
			e.printStackTrace();
		}

	}
	
	public void readFile(String filepath) {

		// The argument is overwritten, so this fixed file is always read whatever path is passed.
		filepath="/app/biglog/biglog_relyfiles/music/music_test_col_iplib.txt/__empty__/music_test_col_iplib.txt";
		
		try {
			if (Back_FindArea.START == null || Back_FindArea.END == null
					|| Back_FindArea.AREA == null) {

				FileSystem fs = FileSystem.get(new Configuration());
				FSDataInputStream fds = fs.open(new Path(filepath));
				String readLine = "";
				Back_FindArea.START = new ArrayList();
				Back_FindArea.END = new ArrayList();
				Back_FindArea.AREA = new ArrayList();
				while ((readLine = fds.readLine()) != null) {
					// Expected line: start IP | end IP, optionally followed by ":" and more text
					// that is cut off | further fields.
					String[] lines = readLine.split("\\|");
					if (!Tools.nullToString(lines[0]).equals("")) {
						// ipToInt gives 0 for anything that is not four dot-separated numbers, so
						// such a start is stored as 0.
						Back_FindArea.START.add(Long.valueOf(ipToInt(lines[0])));
					}
					if (!Tools.nullToString(lines[1]).equals("")) {
						Back_FindArea.END.add(Long.valueOf(ipToInt(lines[1]
								.split(":")[0])));
					}
					Back_FindArea.AREA.add(Tools
							.nullToString(readLine));
				}
				fds.close();
			}
		} catch (IOException e) {
			// A partly read table is dropped, so the next call reads the file again.
			Back_FindArea.START = null;
			e.printStackTrace();
		}

		
	}

	/**
	 * 构造函数
	 */
	public Back_FindArea() {
		// Only the first instance in a JVM actually reads the file, because the lists are static.
		readFile("");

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

		// START must be in ascending order and b is exclusive. An exact match on a start returns
		// that row at once. Otherwise c ends at the first start above ipint, and the row before it
		// is accepted only if ipint does not pass its END.
		int a = 0;
		int b = START.size();
		int c = b / 2;
		long value = 0;

		// Any runtime error gives the exception marker. For example, with an empty START or an
		// ipint below the first start, END.get(-1) throws.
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
		Back_FindArea fg = new Back_FindArea();

	}

}
