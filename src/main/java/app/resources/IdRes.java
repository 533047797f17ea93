package app.resources;

/**
 * Fields are not final, so they cannot serve as switch case labels and can be reassigned at run
 * time.
 */
public abstract class IdRes{

	public static int id_7f0a015a = 0x7f0a015a;

	public static int id_7f0a015d = 0x7f0a015d;

	public static int id_7f0a0164 = 0x7f0a0164;

	public static int id_7f0a0166 = 0x7f0a0166;

	public static int id_7f0a016a = 0x7f0a016a;

	public static int id_7f0a01db = 0x7f0a01db;

	public static int id_7f0a01e9 = 0x7f0a01e9;

	public static int id_7f0a01ea = 0x7f0a01ea;

	public static int id_7f0a021f = 0x7f0a021f;

	public static int id_7f0a0220 = 0x7f0a0220;

	public static int id_7f0a0222 = 0x7f0a0222;

	public static int id_7f0a0223 = 0x7f0a0223;

	public static int id_7f0a0224 = 0x7f0a0224;

	public static int id_7f0a0225 = 0x7f0a0225;

	public static int id_7f0a0226 = 0x7f0a0226;

	public static int id_7f0a0227 = 0x7f0a0227;

	public static int id_7f0a023f = 0x7f0a023f;

	/**
	 * Values drop back below the ones above, so the list is not sorted. Search by name.
	 */
	public static int id_7f0a007d = 0x7f0a007d;

	public static int id_7f0a0089 = 0x7f0a0089;

	public static int id_7f0a008c = 0x7f0a008c;

	public static int id_7f0a0094 = 0x7f0a0094;

	public static int id_7f0a00ad = 0x7f0a00ad;

	public static int id_7f0a00ae = 0x7f0a00ae;

	public static int id_7f0a00ef = 0x7f0a00ef;

	public static int id_7f0a0112 = 0x7f0a0112;

	public static int id_7f0a0136 = 0x7f0a0136;

	public static int id_7f0a0137 = 0x7f0a0137;

	public static int id_7f0a0138 = 0x7f0a0138;

	public static int id_7f0a013b = 0x7f0a013b;

	public static int id_7f0a013d = 0x7f0a013d;

	public static int id_7f0a013e = 0x7f0a013e;

	public static int id_7f0a0140 = 0x7f0a0140;

	public static int id_7f0a0147 = 0x7f0a0147;

	public static int id_7f0a014d = 0x7f0a014d;

	public static int id_7f0a014f = 0x7f0a014f;

	public static int id_7f0a0150 = 0x7f0a0150;

	public static int id_7f0a0151 = 0x7f0a0151;

	public static int id_7f0a0152 = 0x7f0a0152;

	public static int id_7f0a0155 = 0x7f0a0155;

	public static int id_7f0a0156 = 0x7f0a0156;

	public static int id_7f0a0157 = 0x7f0a0157;

	public static int id_7f0a0158 = 0x7f0a0158;

	public static int id_7f0a0159 = 0x7f0a0159;

}
