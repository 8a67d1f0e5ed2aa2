"""R.java <-> aapt2 ids, for scripts/build-resources.sh.

  rids.py stable R.java natural-ids.txt stable-ids.txt
      natural-ids.txt is aapt2's --emit-ids output ("pkg:type/name = 0x7f..."); writes the
      --stable-ids file giving each resource whose name matches a field of R.java that id.
  rids.py check R.java generated-R.java natural-ids.txt lib-ids.txt
      fails when the generated R and R.java disagree on an id (or a styleable index), when two
      resources got one id, or when the app's res/ defines a resource R.java lacks.
  rids.py libr gen-dir app-R.java aar-dir...
      writes each AAR's R class (in its manifest package) under gen-dir, with the fields its
      R.txt lists and the ids of the linked app R, as a Gradle build does. (aapt2's
      --extra-packages would write the whole table into every package: ~200 MB of Java, 20 s to
      write, minutes to compile.)
"""
import re
import sys


def field(name):
    return re.sub(r"[.:-]", "_", name)


def read_r(path):
    """{type: {field: int or tuple}} of an R.java."""
    out, cls = {}, None
    text = re.sub(r"/\*.*?\*/|//[^\n]*", "", open(path, encoding="utf-8").read(), flags=re.S)
    pat = (r"\bclass\s+(\w+)\s*\{"
           r"|\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|-?\d+)\s*;"
           r"|\bint\s*\[\]\s*(\w+)\s*=\s*(?:new\s+int\s*\[\]\s*)?\{([^}]*)\}")
    for m in re.finditer(pat, text):
        if m.group(1):
            cls = m.group(1)
            out.setdefault(cls, {})
        elif m.group(2):
            out[cls][m.group(2)] = int(m.group(3), 0)
        else:
            out[cls][m.group(4)] = tuple(int(v, 0) for v in m.group(5).replace(",", " ").split())
    out.pop("R", None)
    return out


def read_ids(path):
    """[(pkg, type, name, id)] of an --emit-ids file."""
    res = []
    for line in open(path, encoding="utf-8"):
        m = re.match(r"([^:]+):([^/]+)/(.+?) = (0x[0-9a-fA-F]+)$", line.strip())
        if m:
            res.append((m.group(1), m.group(2), m.group(3), int(m.group(4), 16)))
    return res


def stable(rjava, natural, out):
    r = read_r(rjava)
    lines = []
    for pkg, typ, name, _ in read_ids(natural):
        v = r.get(typ, {}).get(field(name))
        if isinstance(v, int):
            lines.append(f"{pkg}:{typ}/{name} = 0x{v:08x}\n")
    open(out, "w").writelines(lines)
    print(f"stable ids: {len(lines)} resources take their id from R.java")


def check(rjava, generated, natural, libids):
    r, g = read_r(rjava), read_r(generated)
    errors = []
    for typ, fields in sorted(r.items()):
        for name, v in sorted(fields.items()):
            if name in g.get(typ, {}) and g[typ][name] != v:
                errors.append(f"  R.{typ}.{name}: R.java has {v}, the linked resources give "
                              f"{g[typ][name]}")
    if errors:
        errors.insert(0, f"R.java ({rjava}) disagrees with the linked resources:")
    seen = {}
    for typ, fields in g.items():
        if typ == "styleable":
            continue
        for name, v in fields.items():
            seen.setdefault(v, []).append(f"R.{typ}.{name}")
    dup = [f"  0x{v:08x}: {', '.join(n)}" for v, n in sorted(seen.items()) if len(n) > 1]
    if dup:
        errors.append("Two resources were given one id:")
        errors += dup
    lib = {(t, n) for _, t, n, _ in read_ids(libids)}
    missing = sorted(f"R.{t}.{field(n)} ({t}/{n})" for _, t, n, _ in read_ids(natural)
                     if (t, n) not in lib and field(n) not in r.get(t, {}))
    if missing:
        errors.append("src/main/res defines resources that R.java lacks "
                      f"(add a line with a free id to {rjava} for each):")
        errors += ["  " + m for m in missing]
    if errors:
        print("\n".join(["ERROR: resource check failed"] + errors), file=sys.stderr)
        sys.exit(1)
    both = sum(1 for t, f in r.items() for n in f if n in g.get(t, {}))
    absent = sorted(f"R.{t}.{n}" for t, f in r.items() for n in f if n not in g.get(t, {}))
    if absent:
        print(f"WARNING: {len(absent)} R.java fields name no linked resource (the app will not "
              f"find them at run time): {' '.join(absent[:30])}{' ...' if len(absent) > 30 else ''}")
    print(f"resource check: {both} R.java fields match the linked resources")


def libr(gen, appr, *aars):
    import os
    full = read_r(appr)
    wanted = {}  # package -> {(type, name)}
    for d in aars:
        m = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read())
        if not m:
            continue
        w = wanted.setdefault(m.group(1), set())
        rtxt = os.path.join(d, "R.txt")
        if os.path.exists(rtxt):
            w.update(tuple(line.split()[1:3]) for line in open(rtxt) if len(line.split()) >= 3)
    for pkg, w in wanted.items():
        out = [f"package {pkg};\n\npublic final class R {{\n  private R() {{}}\n"]
        for typ in sorted({t for t, _ in w}):
            out.append(f"  public static final class {typ} {{\n")
            for name, v in sorted(full.get(typ, {}).items()):
                if (typ, name) not in w:
                    continue
                if isinstance(v, int):
                    out.append(f"    public static final int {name} = 0x{v:08x};\n")
                else:
                    vals = ", ".join(f"0x{x:08x}" for x in v)
                    out.append(f"    public static final int[] {name} = {{ {vals} }};\n")
            out.append("  }\n")
        out.append("}\n")
        path = os.path.join(gen, *pkg.split("."), "R.java")
        if os.path.abspath(path) == os.path.abspath(appr):
            continue
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").writelines(out)
    print(f"library R classes: {len(wanted)} packages")


if __name__ == "__main__":
    cmd, args = sys.argv[1], sys.argv[2:]
    {"stable": stable, "check": check, "libr": libr}[cmd](*args)
