// Android build step for a plain Maven build, run by gmavenplus-plugin (goal execute) in generate-sources.
// Maven resolves the AARs (type aar) with their dependencies, but puts no AAR on a class path. This script:
//  1. unpacks every resolved AAR into target/aars/<groupId>/<artifactId>-<version>/ and rewrites aapt2-only
//     resource syntax to what aapt v1 reads (see aapt1Compat), plus android:lStar (see android.dropNewerAttrs)
//  2. swaps each AAR artifact's file for its classes.jar (merged with libs/*.jar if any) and marks it
//     "added to class path", so kotlin-maven-plugin, maven-compiler-plugin, surefire and exec:java (in the
//     same Maven run) all see the library classes
//  3. runs aapt (v1) over the app's res/ (staged copy) and every AAR's res/ against the API 29
//     framework-res.apk:  the app's R.java -> target/generated-sources/r (added as a compile source root),
//     resources.arsc + compiled res + binary manifest -> target/<finalName>.ap_,  R.txt -> target/aapt-symbols;
//     then writes one R.java per library package with just the symbols of that library's R.txt
//  4. writes com/android/tools/test_config.properties (a test resource) so that Robolectric (binary
//     resources mode) loads that .ap_, the manifest and the R package.
// Properties (pom.xml): aapt.executable, android.framework.apk, android.minSdk, android.targetSdk,
// android.dropNewerAttrs; optional android.manifest, android.res, android.assets.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource
import java.util.zip.ZipFile

// -Dname=value on the mvn command line wins over <properties> (project.properties alone would not see it)
def p = new Properties()
p.putAll(project.properties)
p.putAll(session.userProperties)
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aars')
File rDir = new File(target, 'generated-sources/r')
File testCfgRoot = new File(target, 'generated-test-resources/android')
File apk = new File(target, project.build.finalName + '.ap_')
File manifest = new File(base, p.getProperty('android.manifest', 'src/main/AndroidManifest.xml'))
File appRes = new File(base, p.getProperty('android.res', 'src/main/res'))
File appAssets = new File(base, p.getProperty('android.assets', 'src/main/assets'))
String aapt = p.getProperty('aapt.executable', 'aapt')
String framework = p.getProperty('android.framework.apk', '/usr/share/android-framework-res/framework-res.apk')
String minSdk = p.getProperty('android.minSdk', '21')
String targetSdk = p.getProperty('android.targetSdk', '29')

def unzip = { File zip, File dest ->
    dest.deleteDir(); dest.mkdirs()
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            File f = new File(dest, e.name)
            if (!f.canonicalPath.startsWith(dest.canonicalPath + File.separator)) throw new IllegalStateException("bad entry ${e.name} in $zip")
            if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.withOutputStream { o -> o << zf.getInputStream(e) } }
        }
    }
}
int compatRewrites = 0
List<String> newerAndroidAttrs = p.getProperty('android.dropNewerAttrs', 'lStar').split(',')*.trim().findAll { it }
// aapt2-only syntax that AARs built by AGP carry, rewritten to what aapt v1 reads (same meaning):
//  <id name="x"/>                                   -> <item type="id" name="x"/>
//  <attr format="dimension" name="android:foo"/>    -> <attr name="android:foo"/>  (in a declare-styleable)
//  android:foo="@id/x" in layouts, menus, xml ...  -> "@+id/x"  (aapt v1 resolves ids in file order:
//                                                     a forward reference must create the id)
def aapt1Compat = { File res ->
    res.eachDir { d ->
        boolean values = d.name == 'values' || d.name.startsWith('values-')
        d.eachFileMatch(~/.*\.xml/) { f ->
            String t = f.getText('UTF-8'); String o = t
            if (values) {
                // android attrs newer than the API 29 framework, listed in a <declare-styleable> (androidx.core
                // >= 1.7.0: ColorStateListItem has android:lStar, API 31): drop them; the R field
                // <Styleable>_android_<attr> is written below as an alias of <Styleable>_<attr> (core's own
                // app-namespace lStar), which is what core's compat inflater falls back to anyway.
                newerAndroidAttrs.each { a -> t = t.replaceAll(/\s*<attr\s+name="android:${a}"\s*\/>/, '') }
                t = t.replaceAll(/<id(\s+name="[^"]+")\s*\/>/, '<item type="id"$1/>')
                t = t.replaceAll(/<id(\s+name="[^"]+")\s*>\s*<\/id>/, '<item type="id"$1/>')
                t = t.replaceAll(/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]+")/, '$1$2')
                t = t.replaceAll(/(<attr\b[^>]*\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"/, '$1')
            } else {
                t = t.replaceAll(/(=\s*")@id\//, '$1@+id/')
            }
            if (t != o) { f.setText(t, 'UTF-8'); compatRewrites++ }
        }
    }
}
String manifestPackage(File m) {
    def matcher = (m.getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/)
    return matcher.find() ? matcher.group(1) : null
}

// R.java for each library package, holding only the symbols in that library's R.txt (what its code
// references), with the ids aapt gave the app (aapt's own R.txt). Fields are final: the library classes
// read them with getstatic, which works on a final field too.
List<String> missing = []
void writeLibraryRClasses(File appSymbols, Map<String, List<File>> libPackages, File rDir, List<String> missing) {
    Map<String, String> ids = [:]          // "foo attr" -> "int attr foo 0x7f..." (aapt R.txt line)
    appSymbols.eachLine('UTF-8') { l -> def t = l.split(' ', 4); if (t.length == 4) ids["${t[2]} ${t[1]}".toString()] = l }
    libPackages.each { pkg, rTxts ->
        Set<String> wanted = new LinkedHashSet<>()
        if (rTxts.contains(null)) wanted.addAll(ids.keySet())           // no R.txt: give it everything
        rTxts.findAll { it != null }.each { f -> f.eachLine('UTF-8') { l -> def t = l.split(' ', 4); if (t.length == 4) wanted << "${t[2]} ${t[1]}".toString() } }
        Map<String, List<String>> byType = new TreeMap<>()
        wanted.each { k ->
            String line = ids[k]
            if (line == null && k.endsWith(' styleable') && k.contains('_android_')) {
                // styleable index of a dropped android: attr -> alias of the app-namespace attr of the same name
                String alias = ids[k.replace('_android_', '_')]
                if (alias != null) line = alias.replaceFirst(/ styleable \S+ /, " styleable ${k.split(' ')[0]} ")
            }
            if (line == null) { def (nm, ty) = k.split(' '); missing << "${pkg}.R.${ty}.${nm}".toString(); return }   // not in the app's table
            def t = line.split(' ', 4)                                    // int[] styleable Foo { 0x.., .. } | int attr foo 0x7f..
            String type = t[1], name = t[2], value = t[3]
            String decl = t[0] == 'int[]' ? "public static final int[] ${name} = ${value.replace(' ', '')};" : "public static final int ${name} = ${value};"
            byType.computeIfAbsent(type) { [] } << decl
        }
        StringBuilder sb = new StringBuilder("/* Generated by src/build/android.groovy from aapt's R.txt. */\npackage ${pkg};\n\npublic final class R {\n    private R() {}\n")
        byType.each { type, decls ->
            sb << "    public static final class ${type} {\n        private ${type}() {}\n"
            decls.each { sb << '        ' << it << '\n' }
            sb << "    }\n"
        }
        sb << "}\n"
        File out = new File(rDir, pkg.replace('.', '/') + '/R.java')
        out.parentFile.mkdirs()
        out.setText(sb.toString(), 'UTF-8')
    }
}

String appPackage = manifestPackage(manifest)
// handler for an AAR that now stands for its classes.jar
def classesHandler = new DefaultArtifactHandler('aar')
classesHandler.extension = 'jar'
classesHandler.language = 'java'
classesHandler.addedToClasspath = true

List<File> libRes = []
Map<String, List<File>> libPackages = new LinkedHashMap<>()   // package -> the R.txt files naming its symbols
int n = 0
// project.artifacts is in resolution order (a library before its dependencies): that is aapt's overlay order
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.baseVersion}${a.classifier ? '-' + a.classifier : ''}")
    File stamp = new File(dir, '.unpacked')
    String from = a.file.absolutePath
    if (from.endsWith('.aar')) {   // not yet swapped (a second run in the same build would see the jar)
        String stampText = "${from}|${a.file.lastModified()}|rewrites=${newerAndroidAttrs}"
        if (!stamp.exists() || stamp.text != stampText) {
            unzip(a.file, dir)
            File res0 = new File(dir, 'res')
            if (res0.isDirectory()) aapt1Compat(res0)
            stamp.text = stampText
        }
    }
    File classes = new File(dir, 'classes.jar')
    File libs = new File(dir, 'libs')
    List<File> libJars = libs.isDirectory() ? libs.listFiles().findAll { it.name.endsWith('.jar') }.sort() : []
    if (libJars && classes.exists()) {
        // one artifact = one file: merge classes.jar and libs/*.jar (e.g. emoji2's repackaged flatbuffers)
        File merged = new File(dir, 'classes-and-libs.jar')
        if (!merged.exists() || merged.lastModified() < classes.lastModified()) {
            Set<String> seen = new HashSet<>()
            new java.util.zip.ZipOutputStream(merged.newOutputStream()).withCloseable { zos ->
                ([classes] + libJars).each { jf ->
                    new ZipFile(jf).withCloseable { zf ->
                        zf.entries().each { e ->
                            if (e.directory || e.name == 'META-INF/MANIFEST.MF' || !seen.add(e.name)) return
                            zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos << zf.getInputStream(e); zos.closeEntry()
                        }
                    }
                }
            }
        }
        classes = merged
    }
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = classesHandler
    }
    if (a.scope == 'test') return          // test-only AARs (androidx.test:monitor ...) give classes, no resources
    String pkg = manifestPackage(new File(dir, 'AndroidManifest.xml'))
    File res = new File(dir, 'res')
    File rTxt = new File(dir, 'R.txt')
    boolean hasRes = res.isDirectory() && res.list().length > 0
    if (hasRes) libRes << res
    if (pkg && pkg != appPackage && (hasRes || (rTxt.exists() && rTxt.length() > 0)))
        libPackages.computeIfAbsent(pkg) { [] } << (rTxt.exists() ? rTxt : null)
    n++
}

// R classes for packages that no AAR brings but the code names (android.extraR = "pkg=type/name,...;..."):
// each gets the listed symbols with the app's ids.
p.getProperty('android.extraR', '').split(';')*.trim().findAll { it }.each { entry ->
    def (pkg, syms) = entry.split('=', 2)*.trim()
    File rTxt = new File(target, "extra-r/${pkg}.txt")
    rTxt.parentFile.mkdirs()
    rTxt.text = syms.split(',')*.trim().collect { def (ty, nm) = it.split('/'); "int ${ty} ${nm} 0x0\n" }.join('')
    libPackages.computeIfAbsent(pkg) { [] } << rTxt
}

// ---- the app's res/ is staged in target/aapt-res/app with the same rewrites as the AARs', and, since
//      aapt v1 has no "navigation" resource type (aapt2 only),
//      res/navigation*/X.xml moved to res/xml*/X.xml and @navigation/ rewritten to @xml/;
//      R.navigation is added back to the app's R.java below, with the ids of R.xml ----
List<String> navGraphs = []
File resForAapt = appRes
if (appRes.isDirectory()) {
    resForAapt = new File(target, 'aapt-res/app')
    resForAapt.deleteDir()
    appRes.eachFileRecurse { f ->
        if (f.isDirectory()) return
        String rel = appRes.toPath().relativize(f.toPath()).toString()
        String dirName = rel.substring(0, rel.indexOf(File.separator))
        boolean nav = dirName == 'navigation' || dirName.startsWith('navigation-')
        if (nav) { navGraphs << f.name.replaceFirst(/\.xml$/, ''); rel = 'xml' + rel.substring('navigation'.length()) }
        File out = new File(resForAapt, rel)
        out.parentFile.mkdirs()
        if (f.name.endsWith('.xml')) out.setText(f.getText('UTF-8').replace('@navigation/', '@xml/'), 'UTF-8')
        else out.bytes = f.bytes
        out.lastModified = f.lastModified()
    }
    navGraphs = navGraphs.unique()
    aapt1Compat(resForAapt)
}

// ---- aapt: only when an input changed ----
List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                    '--min-sdk-version', minSdk, '--target-sdk-version', targetSdk,
                    '-M', manifest.path, '-I', framework, '-J', rDir.path, '-F', apk.path]
if (resForAapt.isDirectory()) cmd += ['-S', resForAapt.path]
libRes.each { cmd += ['-S', it.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
File symbolsDir = new File(target, 'aapt-symbols')
cmd += ['--output-text-symbols', symbolsDir.path]
// No --extra-packages: it would write the app's full R (~2.4 MB of source) once per library package
// (47 here: 108 MB, 24 s of javac). The library R classes are written below from each AAR's R.txt.
cmd += ['--extra-packages-list=' + libPackages.keySet().join(':')]   // recorded for the up-to-date check only

long newest = manifest.lastModified()
if (appRes.isDirectory()) appRes.eachFileRecurse { if (it.lastModified() > newest) newest = it.lastModified() }
if (appAssets.isDirectory()) appAssets.eachFileRecurse { if (it.lastModified() > newest) newest = it.lastModified() }
File cmdStamp = new File(target, 'aapt.cmd')
String cmdText = cmd.join('\n') + '\n#build-script-mtime=' + new File(base, 'src/build/android.groovy').lastModified()
boolean upToDate = apk.exists() && cmdStamp.exists() && cmdStamp.text == cmdText && apk.lastModified() >= newest
if (!upToDate) {
    rDir.deleteDir(); rDir.mkdirs(); apk.delete(); symbolsDir.deleteDir(); symbolsDir.mkdirs()
    log.info("aapt: ${libRes.size()} library res dirs; R classes for ${appPackage} and ${libPackages.size()} library packages")
    def proc = new ProcessBuilder(cmd.findAll { !it.startsWith('--extra-packages-list=') }).redirectErrorStream(true).start()
    String out = proc.inputStream.getText('UTF-8')
    int rc = proc.waitFor()
    if (out.trim()) log.info(out.trim())
    if (rc != 0) throw new IllegalStateException("aapt failed (exit $rc); command in ${cmdStamp}")
    if (navGraphs) {   // R.navigation.X = R.xml.X in the app's R.java
        File rJava = new File(rDir, appPackage.replace('.', '/') + '/R.java')
        String src = rJava.getText('UTF-8')
        def xmlClass = (src =~ /(?s)public static final class xml \{(.*?)\n    \}/)
        if (!xmlClass.find()) throw new IllegalStateException("no R.xml in $rJava")
        String fields = xmlClass.group(1).readLines().findAll { l -> navGraphs.any { l.contains(" int ${it}=") } }.join('\n')
        src = src.replaceFirst(/(?s)\n}\s*$/, "\n    public static final class navigation {\n${fields}\n    }\n}\n")
        rJava.setText(src, 'UTF-8')
    }
    writeLibraryRClasses(new File(symbolsDir, 'R.txt'), libPackages, rDir, missing)
    if (missing) log.warn("${missing.unique().size()} R symbols named in AAR R.txt files are not in the linked table and were left out (code that reads one gets NoSuchFieldError), e.g. " + missing.unique().take(8))
    cmdStamp.text = cmdText
} else {
    log.info("aapt: up to date (${apk.name})")
}
project.addCompileSourceRoot(rDir.path)

// ---- Robolectric: binary resources from the .ap_ ----
File cfg = new File(testCfgRoot, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_resource_apk=${apk.absolutePath}
android_merged_manifest=${manifest.absolutePath}
android_custom_package=${appPackage}
"""
def r = new Resource(); r.directory = testCfgRoot.path
project.addTestResource(r)
log.info("android: ${n} AARs in ${aarRoot} (${compatRewrites} res XML files rewritten for aapt v1 this run); classes.jar on the class path")
