#!/usr/bin/env python3
"""Unpack AARs, make their res/ digestible for Debian's aapt2 with the API 29 framework-res.apk,
keep the ids of the committed R.java files (--stable-ids), link, write R.java + resources.ap_.

Filter rules (only what the API 29 framework / this aapt2 cannot handle):
  * drop resource dirs qualified -vNN with NN > 29 (values-v31, color-v31, values-v34 ...)
  * <macro> (aapt2 only): expand @macro/x references textually, drop the <macro> elements
  * <attr name="android:X"/> in declare-styleable where X is not an API 29 public attr:
      renamed to app attr "android_X" -> R.styleable field name stays Foo_android_X
  * <attr format=.. name="android:X"> inside declare-styleable: drop format (aapt1 "already defined")
  * <item name="android:X"> with unknown X: dropped
  * XML files: attributes android:X with unknown X dropped
  * <aapt:attr name="A"> inline resources: extracted to <file>__N.xml, parent gets A="@type/<file>__N"
"""
import argparse, glob, os, re, shutil, subprocess, sys, zipfile
from xml.dom import minidom

FW = '/usr/share/android-framework-res/framework-res.apk'
ap = argparse.ArgumentParser()
for a in ('aars', 'test-aars', 'classes', 'test-classes', 'app-res', 'manifest', 'committed-r', 'out', 'r-src'):
    ap.add_argument('--' + a)
ap.add_argument('--max-api', type=int, default=29)
ap.add_argument('--extra-r', default='')
ns = ap.parse_args()
out = ns.out
work = os.path.join(out, 'aapt')
shutil.rmtree(work, ignore_errors=True)
os.makedirs(work)

# ---- 1. unpack AARs: classes.jar (+libs/*.jar) into classes dirs, res + manifest into work/libs/<name>
def unpack(aardir, classes_dir, keep_res):
    libs = []
    for aar in sorted(glob.glob(os.path.join(aardir or '', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for e in z.namelist():
                if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar')):
                    tmp = os.path.join(work, 'jar.tmp'); open(tmp, 'wb').write(z.read(e))
                    with zipfile.ZipFile(tmp) as j:
                        for m in j.namelist():
                            # keep META-INF/*.kotlin_module: kotlinc needs it to see top-level/extension functions
                            if m.endswith('/') or m == 'META-INF/MANIFEST.MF' or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', m):
                                continue
                            dst = os.path.join(classes_dir, m)
                            os.makedirs(os.path.dirname(dst), exist_ok=True)
                            with open(dst, 'wb') as f:
                                f.write(j.read(m))
            if keep_res:
                d = os.path.join(work, 'libs', name)
                for e in z.namelist():
                    if (e.startswith('res/') and not e.endswith('/')) or e == 'AndroidManifest.xml':
                        z.extract(e, d)
                if os.path.isdir(os.path.join(d, 'res')):
                    pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
                    libs.append((name, pkg, os.path.join(d, 'res')))
    return libs

libs = unpack(ns.aars, ns.classes, True)
unpack(ns.test_aars, ns.test_classes, False)

# ---- 2. framework public names (API 29)
fw = {}
for line in subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout.splitlines():
    m = re.match(r'\s+spec resource 0x\w+ android:(\w+)/(\S+): flags=0x40000000', line)
    if m:
        fw.setdefault(m.group(1), set()).add(m.group(2))
fw_attrs = fw['attr']

def api_too_high(dirname):
    m = re.search(r'-v(\d+)$', dirname)
    return m and int(m.group(1)) > ns.max_api

# ---- 3. collect macros (pass 1)
macros = {}
for _, _, res in libs:
    for vf in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(vf, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
def expand_macros(text):
    for _ in range(5):
        new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
        if new == text:
            break
        text = new
    return text

ANDROID = 'android:'
def fix_values(doc):
    root = doc.documentElement
    for el in list(root.getElementsByTagName('macro')):
        el.parentNode.removeChild(el)
    for el in list(root.getElementsByTagName('id')):      # aapt2 shorthand <id name=x/>
        it = doc.createElement('item'); it.setAttribute('type', 'id'); it.setAttribute('name', el.getAttribute('name'))
        el.parentNode.replaceChild(it, el)
    for el in list(root.getElementsByTagName('dimen')):   # <dimen>30%</dimen> -> fraction item
        txt = ''.join(c.data for c in el.childNodes if c.nodeType == c.TEXT_NODE).strip()
        if txt.endswith('%'):
            it = doc.createElement('item')
            for k, v in (('name', el.getAttribute('name')), ('type', 'dimen'), ('format', 'fraction')):
                it.setAttribute(k, v)
            it.appendChild(doc.createTextNode(txt)); el.parentNode.replaceChild(it, el)
    for ds in root.getElementsByTagName('declare-styleable'):
        for a in ds.getElementsByTagName('attr'):
            n = a.getAttribute('name')
            if n.startswith(ANDROID):
                if n[len(ANDROID):] not in fw_attrs:
                    a.setAttribute('name', 'android_' + n[len(ANDROID):])
                    a.setAttribute('format', 'reference|string|integer|float|boolean|color|dimension|fraction')
                elif a.hasAttribute('format'):
                    a.removeAttribute('format')
    for it in list(root.getElementsByTagName('item')):
        n = it.getAttribute('name')
        if n.startswith(ANDROID) and n[len(ANDROID):] not in fw_attrs:
            it.parentNode.removeChild(it)

def fix_xml_file(doc, path, resdir, counter):
    # strip unknown android: attributes
    def walk(el):
        for k in list(el.attributes.keys()) if el.attributes else []:
            if k.startswith(ANDROID) and k[len(ANDROID):] not in fw_attrs:
                el.removeAttribute(k)
        for c in list(el.childNodes):
            if c.nodeType == c.ELEMENT_NODE:
                if c.tagName == 'aapt:attr':
                    inner = [x for x in c.childNodes if x.nodeType == x.ELEMENT_NODE][0]
                    typedir = os.path.basename(os.path.dirname(path))
                    rtype = typedir.split('-')[0]
                    base = os.path.splitext(os.path.basename(path))[0]
                    counter[0] += 1
                    newname = '%s__%d' % (base, counter[0])
                    if not inner.hasAttribute('xmlns:android'):
                        inner.setAttribute('xmlns:android', 'http://schemas.android.com/apk/res/android')
                    sub = minidom.Document(); sub.appendChild(sub.importNode(inner, True))
                    walk(sub.documentElement)
                    with open(os.path.join(os.path.dirname(path), newname + '.xml'), 'w', encoding='utf-8') as f:
                        f.write(sub.toxml())
                    el.setAttribute(c.getAttribute('name'), '@%s/%s' % (rtype, newname))
                    el.removeChild(c)
                else:
                    walk(c)
    walk(doc.documentElement)
    if doc.documentElement.hasAttribute('xmlns:aapt'):
        doc.documentElement.removeAttribute('xmlns:aapt')

res_dirs = []
for name, pkg, res in libs:
    dst = os.path.join(work, 'res', name)
    for d in sorted(os.listdir(res)):
        if api_too_high(d):
            continue
        for fn in sorted(os.listdir(os.path.join(res, d))):
            src = os.path.join(res, d, fn); tgt = os.path.join(dst, d, fn)
            os.makedirs(os.path.dirname(tgt), exist_ok=True)
            if not fn.endswith('.xml'):
                shutil.copyfile(src, tgt); continue
            text = expand_macros(open(src, encoding='utf-8').read())
            doc = minidom.parseString(text.encode('utf-8'))
            if d.startswith('values'):
                fix_values(doc)
            elif d.startswith('layout') or d.startswith('xml'):
                text = re.sub(r'"@id/', '"@+id/', text)   # aapt1 has no forward @id references
                doc = minidom.parseString(text.encode('utf-8'))
            else:
                open(tgt, 'w').close()
                fix_xml_file(doc, tgt, dst, [0])
            with open(tgt, 'w', encoding='utf-8') as f:
                f.write(doc.toxml())
    res_dirs.append((pkg, dst))

# ---- 4. stable ids from the committed R.java files (aapt2 keeps them; anim sits at 0x7f01 there,
# which aapt 1 cannot build, since it wants attr first)
committed_pkgs = set()
pins = []
for rj in glob.glob(os.path.join(ns.committed_r or '', '**', 'R.java'), recursive=True):
    txt = open(rj, encoding='utf-8').read()
    pkg = re.search(r'^package ([\w.]+);', txt, re.M).group(1)
    committed_pkgs.add(pkg)
    cls = None
    for line in txt.splitlines():
        m = re.search(r'class (\w+)\s*\{', line)
        if m:
            cls = m.group(1); continue
        m = re.search(r'static final int (\w+) = (-?\d+|0x[0-9a-fA-F]+);', line)
        if m and cls not in (None, 'styleable', 'R'):
            pins.append((cls, m.group(1), int(m.group(2), 0) & 0xffffffff))
# R field names use '_' where resource names have '.', e.g. style Base_CardView -> Base.CardView
dotted = {}
for d in [ns.app_res] + [d for _, d in res_dirs]:
    for vf in glob.glob(os.path.join(d, 'values*', '*.xml')):
        for n in re.findall(r'name="([^"]*\.[^"]*)"', open(vf, encoding='utf-8').read()):
            dotted[n.replace('.', '_')] = n
app_pkg = re.search(r'package="([^"]+)"', open(ns.manifest).read()).group(1)
ids_file = os.path.join(work, 'stable-ids.txt')
seen = {}
for typ, name, rid in pins:
    seen.setdefault('%s/%s' % (typ, dotted.get(name, name) if typ == 'style' else name), rid)
open(ids_file, 'w').write(''.join('%s:%s = 0x%08x\n' % (app_pkg, k, v) for k, v in sorted(seen.items())))

# ---- 5. aapt2: compile each res dir, link them (libraries first, the app's res last: the last one wins)
man = os.path.join(work, 'AndroidManifest.xml')
shutil.copyfile(ns.manifest, man)
extra = sorted(({p for p, _ in res_dirs} | set(filter(None, ns.extra_r.split(':')))) - committed_pkgs - {app_pkg})
shutil.rmtree(ns.r_src, ignore_errors=True); os.makedirs(ns.r_src)
flat = os.path.join(work, 'flat'); os.makedirs(flat)
units = []
for i, d in enumerate([d for _, d in reversed(res_dirs)] + [ns.app_res]):
    z = os.path.join(flat, '%03d.zip' % i)
    r = subprocess.run(['aapt2', 'compile', '--legacy', '--dir', d, '-o', z])
    if r.returncode:
        sys.exit(r.returncode)
    units.append(z)
cmd = ['aapt2', 'link', '-o', os.path.join(out, 'resources.ap_'), '-I', FW, '--manifest', man,
       '--auto-add-overlay', '--no-version-vectors', '--stable-ids', ids_file,
       '--java', ns.r_src, '--extra-packages', ':'.join(extra),
       '--output-text-symbols', os.path.join(work, 'R.txt')]
for z in units:
    cmd += ['-R', z]
assets = os.path.join(os.path.dirname(ns.app_res), 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
open(os.path.join(work, 'aapt-cmd.txt'), 'w').write(' '.join(cmd) + '\n')
r = subprocess.run(cmd)
if r.returncode:
    sys.exit(r.returncode)
print('aapt2: %d res dirs, %d extra R packages, %d stable ids' % (len(units), len(extra), len(seen)))
