// Runs in generate-sources (gmavenplus): makes the Android pieces that Gradle would make.
// 1. Links every source of src/main/java but those in build/left-out.txt into target/app-src.
// 2. Unpacks each AAR once: its classes.jar (with libs/*.jar merged in) becomes the artifact's file,
//    and its res is rewritten for Debian's aapt 1 (see build.md in the notes).
// 3. Runs aapt: R for the app and for each library, and the resource package Robolectric loads.
// 4. Writes com/android/tools/test_config.properties for Robolectric.
import java.nio.file.*
import java.util.zip.*
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def log = { String s -> println "[prepare] " + s }

// 1. Sources in the build.
def leftOut = new File(base, 'build/left-out.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
def javaRoot = new File(base, 'src/main/java').toPath()
def appSrc = new File(project.properties['app.src'])
appSrc.deleteDir()
javaRoot.toFile().eachFileRecurse(groovy.io.FileType.FILES) { f ->
  def rel = javaRoot.relativize(f.toPath()).toString()
  if (leftOut.contains('src/main/java/' + rel)) return
  def link = new File(appSrc, rel)
  link.parentFile.mkdirs()
  Files.createSymbolicLink(link.toPath(), f.toPath())
}

// 2. AARs.
def aarDir = new File(target, 'aars')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true
def macros = [:]
def libs = []   // [dir, package, hasR]
def fixRes
fixRes = { File from, File to ->
  from.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def relPath = from.toPath().relativize(f.toPath()).toString()
    def folder = relPath.contains('/') ? relPath.substring(0, relPath.indexOf('/')) : ''
    def v = (folder =~ /-v(\d+)/)
    if (v.find() && (v.group(1) as int) >= 30) return
    def out = new File(to, relPath)
    out.parentFile.mkdirs()
    if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
    def t = f.getText('UTF-8')
    t = t.replaceAll(/\s+android:lStar="[^"]*"/, '')
    t = t.replaceAll(/<attr name="android:lStar"[^>]*\/>/, '')
    if (folder.startsWith('values')) {
      t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
      t = t.replaceAll(/<id name="([^"]+)"\s*><\/id>/, '<item type="id" name="$1"/>')
      t = t.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
      t = t.replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
      t = t.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" name="$1" format="fraction">$2</item>')
      def m = (t =~ /<macro name="([^"]+)">([^<]*)<\/macro>/)
      while (m.find()) macros[m.group(1)] = m.group(2)
      t = t.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
    } else {
      t = t.replaceAll(/"@id\//, '"@+id/')
    }
    out.setText(t, 'UTF-8')
  }
}
project.artifacts.each { a ->
  if (a.file == null) return
  def name = a.file.name
  def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.baseVersion}")
  if (name.endsWith('.aar')) {
    if (!new File(dir, 'done').exists()) {
      dir.deleteDir(); dir.mkdirs()
      def zip = new ZipFile(a.file)
      zip.entries().each { e ->
        if (e.isDirectory()) return
        if (!(e.name == 'classes.jar' || e.name == 'AndroidManifest.xml' || e.name == 'R.txt' ||
              e.name.startsWith('libs/') || e.name.startsWith('res/'))) return
        def out = new File(dir, 'raw/' + e.name)
        out.parentFile.mkdirs()
        out.bytes = zip.getInputStream(e).bytes
      }
      zip.close()
      // classes.jar with libs/*.jar merged in
      def jars = []
      if (new File(dir, 'raw/classes.jar').exists()) jars << new File(dir, 'raw/classes.jar')
      new File(dir, 'raw/libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jars << it }
      def seen = [] as Set
      new ZipOutputStream(new FileOutputStream(new File(dir, 'classes-all.jar'))).withCloseable { zos ->
        jars.each { j ->
          new ZipFile(j).withCloseable { z ->
            z.entries().each { e ->
              if (e.isDirectory() || !seen.add(e.name)) return
              zos.putNextEntry(new ZipEntry(e.name))
              zos.write(z.getInputStream(e).bytes)
              zos.closeEntry()
            }
          }
        }
        if (seen.isEmpty()) { zos.putNextEntry(new ZipEntry('META-INF/EMPTY')); zos.closeEntry() }
      }
      def res = new File(dir, 'raw/res')
      if (res.exists() && res.listFiles()) fixRes(res, new File(dir, 'res'))
      new File(dir, 'done').text = 'ok'
    }
    a.file = new File(dir, 'classes-all.jar')
    a.artifactHandler = jarHandler
    def res = new File(dir, 'res')
    if (res.exists()) {
      def manifest = new File(dir, 'raw/AndroidManifest.xml').getText('UTF-8')
      def pkg = (manifest =~ /package="([^"]+)"/)[0][1]
      def rtxt = new File(dir, 'raw/R.txt')
      libs << [res, pkg, rtxt.exists() && rtxt.length() > 0]
    }
  }
}
// material's macros are used by other files: inline them everywhere once.
new File(aarDir, 'macros.txt').with { f ->
  if (macros) f.text = macros.collect { k, v -> k + '=' + v }.join('\n')
  else if (f.exists()) f.readLines().each { l -> def i = l.indexOf('='); macros[l.substring(0, i)] = l.substring(i + 1) }
}
libs.each { l ->
  l[0].eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!f.name.endsWith('.xml')) return
    def t = f.getText('UTF-8')
    if (!t.contains('@macro/')) return
    macros.each { k, v -> t = t.replace('@macro/' + k, v) }
    f.setText(t, 'UTF-8')
  }
}

// 3. aapt.
def rDir = new File(target, 'generated-sources/r')
rDir.deleteDir(); rDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def packages = libs.findAll { it[2] && it[1] != 'androidx.cardview' && it[1] != project.properties['app.package'] }*.get(1).unique()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', rDir.path, '-F', apk.path, '-S', new File(base, 'src/main/res').path]
libs.each { cmd += ['-S', it[0].path] }
if (new File(base, 'src/main/assets').exists()) cmd += ['-A', new File(base, 'src/main/assets').path]
cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) {
  throw new RuntimeException('aapt failed:\n' + err)
}
// aapt 1 does not know android:lStar (API 31), which androidx.core reads: put it back into
// ColorStateListItem of each generated R, keeping the array sorted.
rDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
  def t = f.text
  def m = (t =~ /public static final int\[\] ColorStateListItem\s*=\s*\{\s*([^}]*)\};/)
  if (!m.find()) return
  def ids = m.group(1).split(',')*.trim().findAll { it }.collect { Long.decode(it) as int }
  def names = []
  (t =~ /public static final int ColorStateListItem_(\w+)\s*=\s*(\d+);/).each { all, n, i -> names[i as int] = n }
  def pairs = [ids, names].transpose() + [[0x01010647, 'android_lStar']]
  pairs.sort { (it[0] as long) & 0xffffffffL }
  t = t.replace(m.group(0), 'public static final int[] ColorStateListItem={\n      ' +
      pairs.collect { String.format('0x%08x', it[0]) }.join(', ') + '\n    };')
  t = t.replaceAll(/\s*public static final int ColorStateListItem_\w+\s*=\s*\d+;/, '')
  def fields = pairs.withIndex().collect { p, i -> "\n    public static final int ColorStateListItem_${p[1]}=${i};" }.join('')
  t = t.replace('public static final int[] ColorStateListItem={', fields.substring(1) + '\n    public static final int[] ColorStateListItem={')
  f.text = t
}

// 4. Robolectric's view of the build.
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_merged_assets=${new File(base, 'src/main/assets').path}
android_resource_apk=${apk.path}
android_custom_package=${project.properties['app.package']}
"""
log "app sources linked, ${libs.size()} library res folders, R for ${packages.size()} packages"
