"""Index of the tree's classes and of the id-holder fields (static int NAME = ...R.TYPE.RES or a
fixed number), shared by the resource scripts."""
import os, re
from collections import defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC = os.path.join(ROOT, 'src/main/java')

DECL = re.compile(r'^\s*(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|enum|annotation|inner|static)\s+)*'
                  r'(?:class|interface|object|enum\s+class|@interface|enum)\s+(\w+)', re.M)
HFIELD_R = re.compile(r'\bstatic\s+(?:final\s+)?int\s+(\w+)\s*=\s*(?:[\w.]*\.)?R\.(\w+)\.(\w+)\s*;')
HFIELD_N = re.compile(r'\bstatic\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x7f[0-9a-fA-F]{6}|21[34][0-9]{7})\s*;')
KFIELD_R = re.compile(r'\b(?:const\s+)?va[lr]\s+(\w+)(?:\s*:\s*Int)?\s*=\s*(?:[\w.]*\.)?R\.(\w+)\.(\w+)\b')
KFIELD_N = re.compile(r'\b(?:const\s+)?va[lr]\s+(\w+)(?:\s*:\s*Int)?\s*=\s*(0x7f[0-9a-fA-F]{6}|21[34][0-9]{7})\b')
TYPE_BYTE = {0x01: 'anim', 0x02: 'animator', 0x03: 'array', 0x05: 'bool', 0x06: 'color', 0x07: 'dimen',
             0x08: 'drawable', 0x0b: 'id', 0x0c: 'integer', 0x0e: 'layout', 0x11: 'mipmap', 0x14: 'string',
             0x15: 'style'}


W, V = 'android.widget.', 'android.view.'
FRAMEWORK_SUPERS = {
    W + 'TextView': V + 'View', W + 'ImageView': V + 'View', W + 'ProgressBar': V + 'View',
    W + 'Button': W + 'TextView', W + 'EditText': W + 'TextView', W + 'CompoundButton': W + 'Button',
    W + 'CheckBox': W + 'CompoundButton', W + 'RadioButton': W + 'CompoundButton',
    W + 'ImageButton': W + 'ImageView', V + 'ViewGroup': V + 'View',
    W + 'FrameLayout': V + 'ViewGroup', W + 'LinearLayout': V + 'ViewGroup', W + 'RelativeLayout': V + 'ViewGroup',
    'androidx.constraintlayout.widget.ConstraintLayout': V + 'ViewGroup',
    'androidx.cardview.widget.CardView': W + 'FrameLayout',
    'androidx.appcompat.widget.AppCompatTextView': W + 'TextView',
    'androidx.appcompat.widget.AppCompatButton': W + 'Button',
    'androidx.appcompat.widget.AppCompatImageView': W + 'ImageView',
    'androidx.appcompat.widget.AppCompatCheckBox': W + 'CheckBox',
    'androidx.appcompat.widget.AppCompatEditText': W + 'EditText',
    'com.google.android.material.button.MaterialButton': 'androidx.appcompat.widget.AppCompatButton',
    'com.makeramen.roundedimageview.RoundedImageView': W + 'ImageView',
}


TOKEN = re.compile(r'"""[\s\S]*?"""|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'|/\*[\s\S]*?\*/|//[^\n]*')


def strip_comments(text, strings=False):
    """comments out (their newlines kept); string literals kept, or emptied with strings=True."""
    def sub(m):
        t = m.group(0)
        if t.startswith('/'):
            return '\n' * t.count('\n') or ' '
        if strings and t.startswith('"'):
            return '""'
        return t
    return TOKEN.sub(sub, text)


class Index:
    def __init__(self):
        self.classes = {}                 # fqn -> path
        self.by_simple = defaultdict(list)
        self.fields = {}                  # (fqn, field) -> (type, resname)
        self.supers = dict(FRAMEWORK_SUPERS)
        for dp, dn, fn in os.walk(SRC):
            for f in fn:
                if not f.endswith(('.java', '.kt')):
                    continue
                p = os.path.join(dp, f)
                text = strip_comments(open(p, encoding='utf-8', errors='replace').read())
                m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
                pkg = m.group(1) if m else ''
                names = set(DECL.findall(text)) | {os.path.splitext(f)[0]}
                for n in names:
                    fq = (pkg + '.' if pkg else '') + n
                    self.classes.setdefault(fq, p)
                    self.by_simple[n].append(fq)
                # holder fields: attribute them to the class of the file (and nested classes by name)
                top = (pkg + '.' if pkg else '') + os.path.splitext(f)[0]
                for rx in (HFIELD_R, KFIELD_R):
                    for fld, t, r in rx.findall(text):
                        self.fields.setdefault((top, fld), (t, r))
                for rx in (HFIELD_N, KFIELD_N):
                    for fld, v in rx.findall(text):
                        t = TYPE_BYTE.get((int(v, 0) >> 16) & 0xff, '?')
                        self.fields.setdefault((top, fld), (t, fld))
                for n, sup in re.findall(r'\bclass\s+(\w+)(?:<[^{]*?>)?\s+extends\s+([\w.]+)', text):
                    self.supers[(pkg + '.' if pkg else '') + n] = self._fq(text, pkg, dp, sup)
                for n, sup in re.findall(r'\bclass\s+(\w+)(?:<[^{(]*?>)?\s*(?:(?:@\w+\s+)?(?:constructor|internal constructor)?\s*\((?:[^()]|\([^()]*\))*\))?\s*:\s*([\w.]+)', text):
                    self.supers.setdefault((pkg + '.' if pkg else '') + n, self._fq(text, pkg, dp, sup))

    def _fq(self, text, pkg, dp, simple):
        if '.' in simple:
            return simple
        m = re.search(r'^\s*import\s+([\w.]+\.' + simple + r')\b', text, re.M)
        if m:
            return m.group(1)
        if os.path.exists(os.path.join(dp, simple + '.java')) or os.path.exists(os.path.join(dp, simple + '.kt')):
            return (pkg + '.' if pkg else '') + simple
        for p in ('android.widget.', 'android.view.'):
            if p + simple in FRAMEWORK_SUPERS or simple in ('View', 'ViewGroup'):
                return ('android.view.' if simple in ('View', 'ViewGroup') else p) + simple
        return simple

    def ancestors(self, t):
        seen = [t]
        while t in self.supers and len(seen) < 30:
            t = self.supers[t]
            seen.append(t)
        return seen

    def more_specific(self, a, b):
        """the subclass of a and b, or None if neither extends the other."""
        if a == b:
            return a
        if b in ('View', 'android.view.View') or b in self.ancestors(a):
            return a
        if a in ('View', 'android.view.View') or a in self.ancestors(b):
            return b
        return None

    def exists(self, fqn):
        if fqn in self.classes:
            return True
        # nested class Outer.Inner
        parts = fqn.split('.')
        for i in range(len(parts) - 1, 0, -1):
            if '.'.join(parts[:i]) in self.classes:
                return True
        return False

    def resolve(self, owner, field):
        """(type, resname) for owner.field, or None if the owner is missing / no such field."""
        if owner in self.classes or self.exists(owner):
            base = owner
            while base not in self.classes and '.' in base:
                base = base.rsplit('.', 1)[0]
            return self.fields.get((base, field))
        return None
