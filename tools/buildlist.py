#!/usr/bin/env python3
"""Recomputes the pom's exclusion list: the largest set of src/main/java files that compiles.

Developer tool, not part of the build. Run from the project root after `mvn -q generate-sources`
(which unzips the AARs and writes R). It compiles the Kotlin files (kotlinc, resolving against the
Java files in the set) and the Java files (javac, without a source path) over and over, dropping
every file that reports an error, until both compile; then it writes javac's <excludes> and the
kotlin <sourceDirs> list into pom.xml. `--check` only prints the errors of the first round.
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.getcwd()
SRC = 'src/main/java/'
M2 = os.path.expanduser('~/.m2/repository')
KOTLIN = '2.1.21'


def sh(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    return p.returncode, p.stdout + p.stderr


def library_classpath(work):
    cpfile = os.path.join(work, 'cp.txt')
    sh(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile])
    jars = open(cpfile).read().strip().split(':')
    jars += glob.glob('target/aar-res/*/classes.jar') + glob.glob('target/aar-res/*/libs/*.jar')
    return [j for j in jars if j]


def kotlin_compiler():
    jars = [f'{M2}/org/jetbrains/kotlin/kotlin-compiler/{KOTLIN}/kotlin-compiler-{KOTLIN}.jar',
            f'{M2}/org/jetbrains/kotlin/kotlin-stdlib/{KOTLIN}/kotlin-stdlib-{KOTLIN}.jar',
            f'{M2}/org/jetbrains/kotlin/kotlin-script-runtime/{KOTLIN}/kotlin-script-runtime-{KOTLIN}.jar']
    for pattern in ['org/jetbrains/kotlin/kotlin-reflect/*/*.jar', 'org/jetbrains/intellij/deps/trove4j/*/*.jar',
                    'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar',
                    'org/jetbrains/kotlin/kotlin-daemon-embeddable/*/*.jar', 'org/jetbrains/annotations/13.0/*.jar']:
        found = sorted(glob.glob(f'{M2}/{pattern}'))
        if found:
            jars.append(found[-1])
    return ':'.join(jars)


def files_with_errors(output, ext):
    return set(re.findall(r'^(' + re.escape(SRC) + r'\S+?\.' + ext + r'):\d+(?::\d+)?: error:', output, re.M))


def main():
    check = '--check' in sys.argv
    work = tempfile.mkdtemp(prefix='buildlist-')
    libs = library_classpath(work)
    stubs_java = sorted(glob.glob('stubs/**/*.java', recursive=True))
    stubs_kt = sorted(glob.glob('stubs/**/*.kt', recursive=True))
    r_files = sorted(glob.glob('target/generated-sources/r/**/R.java', recursive=True))
    rout = os.path.join(work, 'r')
    code, out = sh(['javac', '-nowarn', '-proc:none', '-d', rout, '-cp', ':'.join(libs)] + r_files)
    if code:
        sys.exit('R does not compile:\n' + out[:3000])
    java = sorted(glob.glob(SRC + '**/*.java', recursive=True))
    kts = sorted(glob.glob(SRC + '**/*.kt', recursive=True))
    kc = kotlin_compiler()
    for round_no in range(1, 40):
        kout = os.path.join(work, 'k%d' % round_no)
        jout = os.path.join(work, 'j%d' % round_no)
        cp = ':'.join(libs + [rout])
        kbad = set()
        if kts or stubs_kt:
            code, out = sh(['java', '-Xmx2g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib',
                            '-no-reflect', '-jvm-target', '17', '-nowarn',
                            '-Xnullability-annotations=@android.annotation:warn', '-cp', cp, '-d', kout]
                           + kts + stubs_kt + java + stubs_java)
            if code:
                kbad = {f for f in files_with_errors(out, 'kt') if f in kts}
                if check:
                    print(out)
                if not kbad:
                    sys.exit('kotlinc failed outside src/main/java:\n' + out[:5000])
                if not check:
                    print(f'round {round_no}: dropping {len(kbad)} of {len(kts)} kt', flush=True)
                    kts = [f for f in kts if f not in kbad]
                    continue
        code, out = sh(['javac', '-J-Xmx2g', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-d', jout,
                        '-cp', cp + ':' + kout] + java + stubs_java)
        jbad = set()
        if code:
            jbad = {f for f in files_with_errors(out, 'java') if f in java}
            if check:
                print(out)
            if not jbad and not kbad:
                sys.exit('javac failed outside src/main/java:\n' + out[:5000])
        print(f'round {round_no}: dropping {len(jbad)} of {len(java)} java', flush=True)
        if check or not jbad:
            break
        java = [f for f in java if f not in jbad]
    if not check:
        write_pom(java, kts)


def write_pom(java, kts):
    all_java = sorted(glob.glob(SRC + '**/*.java', recursive=True))
    excluded = set(all_java) - set(java)
    rel = lambda f: f[len(SRC):]
    dirs = {}
    for f in all_java:
        parts = rel(f).split('/')[:-1]
        for i in range(4, len(parts) + 1):
            dirs.setdefault('/'.join(parts[:i]), set()).add(f)
    patterns, covered = [], []
    for d in sorted(dirs, key=lambda d: (d.count('/'), d)):
        if dirs[d] <= excluded and not any(d.startswith(c + '/') for c in covered):
            covered.append(d)
            patterns.append(d + '/**')
    patterns += [rel(f) for f in sorted(excluded) if not any(rel(f).startswith(c + '/') for c in covered)]
    indent = ' ' * 32
    excl = '\n'.join(f'{indent}<exclude>{p}</exclude>' for p in sorted(patterns))
    ktxml = '\n'.join(f'{indent}<sourceDir>${{project.basedir}}/{f}</sourceDir>' for f in kts)
    pom = open('pom.xml').read()
    pom = re.sub(r'(<!-- The exclusion list[^\n]*\n\s*<excludes>\n).*?(\n\s*</excludes>)',
                 lambda m: m.group(1) + excl + m.group(2), pom, count=1, flags=re.S)
    pom = re.sub(r'(<!-- The \.kt files[^\n]*\n\s*<sourceDirs>\n).*?(\n\s*</sourceDirs>)',
                 lambda m: m.group(1) + ktxml + m.group(2), pom, count=1, flags=re.S)
    open('pom.xml', 'w').write(pom)
    print(f'pom.xml: {len(java)} of {len(all_java)} java and {len(kts)} kt files in the build')


if __name__ == '__main__':
    main()
