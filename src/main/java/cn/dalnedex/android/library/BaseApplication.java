package cn.dalnedex.android.library;

import android.app.Application;
import android.content.pm.PackageInfo;

import cn.dalnedex.android.library.route.UriReplaceService;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.LogUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public abstract class BaseApplication extends Application {
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";

    private static BaseApplication instance;
    private static SimpleStore store;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static SimpleStore simpleStore() {
        return store;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        store = new SimpleStore(getSharedPreferences("simple_store", MODE_PRIVATE));
        ActivitiesManager.getInstance().attach(this);
        if (getDebugMode()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        cacheRouteClasses();
        ARouter.init(this);
        onlyInit();
    }

    /**
     * ARouter finds its route classes by scanning the APK's dex files, or, when not in debug
     * mode and the version is unchanged, from the names cached in SharedPreferences. Where the
     * classes are plain class files or jars (no dex), their names are listed here through the
     * class loader and cached the way ARouter caches its own scan, with the current version.
     */
    private void cacheRouteClasses() {
        try {
            String dir = ROUTES_PACKAGE.replace('.', '/');
            Set<String> names = new HashSet<>();
            Enumeration<URL> urls = BaseApplication.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    for (String file : files == null ? new String[0] : files) {
                        addRouteClass(names, file);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    URLConnection connection = url.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = ((JarURLConnection) connection).getJarFile()) {
                        for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                            String name = entries.nextElement().getName();
                            if (name.startsWith(dir + "/") && name.indexOf('/', dir.length() + 1) < 0) {
                                addRouteClass(names, name.substring(dir.length() + 1));
                            }
                        }
                    }
                }
            }
            if (!names.isEmpty()) {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                        .putStringSet("ROUTER_MAP", names)
                        .putString("LAST_VERSION_NAME", info.versionName)
                        .putInt("LAST_VERSION_CODE", info.versionCode)
                        .commit();
            }
        } catch (Exception e) {
            LogUtils.e("Listing the route classes failed", e);
        }
    }

    private static void addRouteClass(Set<String> names, String file) {
        // Anonymous classes (ARouter$$Group$$x$1) are left out.
        if (file.endsWith(".class") && !file.matches(".*\\$\\d+\\.class")) {
            names.add(ROUTES_PACKAGE + "." + file.substring(0, file.length() - ".class".length()));
        }
    }

    /**
     * Runs at the end of onCreate, after the store, activity tracking and routing are ready.
     */
    public abstract void onlyInit();

    /**
     * Applied in turn to every path and link ARouter resolves.
     */
    public UriReplaceService[] getUriReplaceService() {
        return new UriReplaceService[0];
    }

    public boolean getDebugMode() {
        return false;
    }
}
