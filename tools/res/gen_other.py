#!/usr/bin/env python3
"""Placeholders for the file-based resources the code names, other than layouts: drawables,
mipmaps, raw files, view animations, animators, xml, transitions and the font; and
res/values/public-files.xml, which pins the fixed numbers of these types and of the layouts.

Drawables: a small PNG of one solid shape (a circle for round things, else a rounded box) in a
light colour taken from the name, so that things tell apart and dark text stays readable; a
button's PNG carries a word from its name; a selector is a state list whose states (pressed,
checked/selected, disabled, normal) have their own colours. Raw files: a short silent WAV for
sounds, and for shaders the plain GLSL with the attributes and uniforms the shader programs look
up. Fonts: one font file (DejaVu Sans); the others are font families over it. Needs python3-pil
(Debian) for the PNGs and fonts-dejavu-core for the font."""
import colorsys, hashlib, json, os, re, shutil, struct, sys
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from classes import ROOT

RES = os.path.join(ROOT, 'src/main/res')
OUT = os.path.join(ROOT, 'tools/res/out')
FONT_SRC = '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf'
NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'
TYPES = ['drawable', 'mipmap', 'raw', 'anim', 'animator', 'xml', 'transition', 'font']


def colour(name, shift=0.0, sat=0.45, val=0.95):
    h = int(hashlib.md5(name.encode()).hexdigest()[:8], 16) / 0xffffffff
    r, g, b = colorsys.hsv_to_rgb((h + shift) % 1.0, sat, val)
    return int(r * 255), int(g * 255), int(b * 255)


def hexc(rgb, a=255):
    return '#%02X%02X%02X%02X' % ((a,) + tuple(rgb))


def is_round(name):
    return bool(re.search(r'circle|round(?!ed)|dot|avatar|coin|badge|indicator|ball|bubble', name))


def is_button(name):
    return bool(re.search(r'(^|_)(btn|button)(_|$)', name))


def button_word(name):
    ws = [w for w in name.split('_') if w and w not in ('btn', 'button', 'bg', 'ic', 'icon', 'normal', 'default')
          and not w.isdigit()]
    return (ws[-1] if ws else 'OK').capitalize()[:8]


def png(path, name):
    from PIL import Image, ImageDraw, ImageFont
    button = is_button(name)
    w, h = (120, 48) if button else (48, 48)
    img = Image.new('RGBA', (w, h), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    fill = colour(name) + (255,)
    if is_round(name) and not button:
        d.ellipse([0, 0, w - 1, h - 1], fill=fill)
    else:
        d.rounded_rectangle([0, 0, w - 1, h - 1], radius=8, fill=fill)
    if button:
        word = button_word(name)
        font = ImageFont.truetype(FONT_SRC, 18)
        box = d.textbbox((0, 0), word, font=font)
        d.text(((w - (box[2] - box[0])) / 2 - box[0], (h - (box[3] - box[1])) / 2 - box[1]), word,
               font=font, fill=(20, 20, 20, 255))
    img.save(path, optimize=True)


def shape(rgb, a=255, rnd=False):
    if rnd:
        return '<shape android:shape="oval"><solid android:color="%s" /></shape>' % hexc(rgb, a)
    return '<shape><solid android:color="%s" /><corners android:radius="8dp" /></shape>' % hexc(rgb, a)


def selector(name):
    rnd = is_round(name)
    items = [('android:state_enabled="false"', shape((170, 170, 170), 255, rnd)),
             ('android:state_pressed="true"', shape(colour(name, 0.0, 0.65, 0.70), 255, rnd)),
             ('android:state_checked="true"', shape(colour(name, 0.33, 0.55, 0.90), 255, rnd)),
             ('android:state_selected="true"', shape(colour(name, 0.33, 0.55, 0.90), 255, rnd)),
             ('', shape(colour(name), 255, rnd))]
    return '<selector %s>\n%s\n</selector>\n' % (NS, '\n'.join(
        '    <item%s>%s</item>' % ((' ' + s) if s else '', d) for s, d in items))


def wav(path, ms=50, rate=8000):
    n = rate * ms // 1000
    data = b'\x00\x00' * n
    hdr = b'RIFF' + struct.pack('<I', 36 + len(data)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate * 2, 2, 16) \
        + b'data' + struct.pack('<I', len(data))
    open(path, 'wb').write(hdr + data)


TEX_VSH = """uniform mat4 u_Matrix;
attribute vec4 a_Position;
attribute vec2 a_TextureCoord0;
varying vec2 v_TextureCoord;

void main() {
    v_TextureCoord = a_TextureCoord0;
    gl_Position = u_Matrix * a_Position;
}
"""
TEX_FSL = """precision mediump float;
uniform sampler2D u_Texture0;
uniform float u_Bright;
uniform float u_Alpha;
varying vec2 v_TextureCoord;

void main() {
    vec4 c = texture2D(u_Texture0, v_TextureCoord);
    gl_FragColor = vec4(c.rgb * u_Bright, c.a * u_Alpha);
}
"""
MASK_FSL = """precision mediump float;
uniform sampler2D u_Texture0;
uniform sampler2D u_Texture1;
uniform float u_Alpha;
uniform float u_UseMask;
varying vec2 v_TextureCoord;

void main() {
    vec4 c = texture2D(u_Texture0, v_TextureCoord);
    float mask = mix(1.0, texture2D(u_Texture1, v_TextureCoord).a, u_UseMask);
    gl_FragColor = vec4(c.rgb, c.a * mask * u_Alpha);
}
"""
PARTICLE_VSH = """uniform mat4 u_Matrix;
uniform float u_Time;
attribute vec3 a_Position;
attribute vec3 a_Color;
attribute vec3 a_DirectionVector;
attribute float a_ParticleStartTime;
varying vec3 v_Color;

void main() {
    v_Color = a_Color;
    float elapsed = u_Time - a_ParticleStartTime;
    gl_Position = u_Matrix * vec4(a_Position + a_DirectionVector * elapsed, 1.0);
    gl_PointSize = 10.0;
}
"""
PARTICLE_FSL = """precision mediump float;
varying vec3 v_Color;

void main() {
    gl_FragColor = vec4(v_Color, 1.0);
}
"""
SHADERS = {'carusel_vsh': TEX_VSH, 'carusel_fsl': TEX_FSL, 'carusel_iwa_fsl': MASK_FSL,
           'carusel_mirror_vsh': TEX_VSH, 'carusel_mirror_fsl': MASK_FSL,
           'feature_carusel_vsh': TEX_VSH, 'feature_carusel_fsl': TEX_FSL,
           'particle_vsh': PARTICLE_VSH, 'particle_fsl': PARTICLE_FSL}


def anim(name):
    d = 'android:duration="300"'
    if name.startswith('slide_in') or name == 'slide_down_logo':
        body = '<translate %s android:fromYDelta="-100%%" android:toYDelta="0" %s />' % (NS, d)
    elif name.startswith('slide_out'):
        body = '<translate %s android:fromYDelta="0" android:toYDelta="-100%%" %s />' % (NS, d)
    elif name == 'zoom_out':
        body = ('<scale %s android:fromXScale="1.1" android:toXScale="1.0" android:fromYScale="1.1" android:toYScale="1.0" '
                'android:pivotX="50%%" android:pivotY="50%%" android:duration="5000" />' % NS)
    elif name in ('daily_button', 'show_stamp'):
        body = ('<scale %s android:fromXScale="1.2" android:toXScale="1.0" android:fromYScale="1.2" android:toYScale="1.0" '
                'android:pivotX="50%%" android:pivotY="50%%" %s />' % (NS, d))
    elif re.search(r'(^|_)(out|hide)(_|$)', name):
        body = '<alpha %s android:fromAlpha="1.0" android:toAlpha="0.0" %s />' % (NS, d)
    else:
        body = '<alpha %s android:fromAlpha="0.0" android:toAlpha="1.0" %s />' % (NS, d)
    return body + '\n'


def animator(name):
    fa = 'android:valueType="floatType"'
    if 'rotation' in name:
        to = '-360' if 'left' in name else '360'
        return ('<objectAnimator %s android:propertyName="rotation" android:valueFrom="0" android:valueTo="%s" '
                'android:duration="4000" android:repeatCount="infinite" android:interpolator="@android:anim/linear_interpolator" %s />\n'
                % (NS, to, fa))
    if 'motion_spec' in name or name.endswith('_spec') or name == 'scale_with_alpha':
        return ('<set %s>\n    <objectAnimator android:propertyName="alpha" android:valueTo="1" android:duration="150" %s />\n</set>\n'
                % (NS, fa))
    # state list animators (loadStateListAnimator): a pressed or disabled state, then the normal one
    if name.startswith('disable'):
        state, prop, val = 'android:state_enabled="false"', 'alpha', '0.5'
        rest = ('alpha', '1.0')
    elif 'fade' in name:
        state, prop, val = 'android:state_pressed="true"', 'alpha', '0.7'
        rest = ('alpha', '1.0')
    else:
        state, prop, val = 'android:state_pressed="true"', 'scaleX', '0.95'
        rest = ('scaleX', '1.0')
    return ('<selector %s>\n'
            '    <item %s><objectAnimator android:propertyName="%s" android:valueTo="%s" android:duration="100" %s /></item>\n'
            '    <item><objectAnimator android:propertyName="%s" android:valueTo="%s" android:duration="100" %s /></item>\n'
            '</selector>\n' % (NS, state, prop, val, fa, rest[0], rest[1], fa))


def transition(name):
    if 'shared' in name:
        return '<changeBounds %s />\n' % NS
    return '<fade %s />\n' % NS


def main():
    inv = json.load(open(os.path.join(OUT, 'inventory.json')))
    existing = set(open(os.path.join(OUT, 'aar-existing.txt')).read().split())
    extra = json.load(open(os.path.join(OUT, 'holders.json'))) if os.path.exists(os.path.join(OUT, 'holders.json')) else {}
    made = {}
    for t in TYPES:
        names = set(inv['refs'].get(t, {})) | set(inv['pins'].get(t, {})) | set(inv['other_build'].get(t, {}))
        names |= set(extra.get(t, []))
        names = sorted(n for n in names if t + '/' + n not in existing)
        made[t] = names
        for n in names:
            write(t, n)
    # named by the manifest's FileProvider: the places the code shares files from (the photos
    # folder of the files dir, the external cache)
    put_xml = os.path.join(RES, 'xml', 'provider_paths.xml')
    os.makedirs(os.path.dirname(put_xml), exist_ok=True)
    open(put_xml, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<paths>\n'
                             '    <files-path name="photos" path="photos/" />\n'
                             '    <external-cache-path name="shared" path="." />\n</paths>\n')
    write_public(inv)
    print({t: len(v) for t, v in made.items()})


def write(t, n):
    def put(sub, fname, text=None):
        d = os.path.join(RES, sub)
        os.makedirs(d, exist_ok=True)
        p = os.path.join(d, fname)
        if text is not None:
            open(p, 'w').write(text)
        return p
    if t == 'drawable':
        if n.endswith('selector') or re.search(r'checkbox|toggle|switch|radio', n):
            put('drawable', n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n' + selector(n))
        else:
            png(put('drawable', n + '.png'), n)
    elif t == 'mipmap':
        png(put('mipmap', n + '.png'), n)
    elif t == 'raw':
        if n in SHADERS:
            put('raw', n + '.glsl', SHADERS[n])
        else:
            wav(put('raw', n + '.wav'))
    elif t == 'anim':
        put('anim', n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n' + anim(n))
    elif t == 'animator':
        put('animator', n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n' + animator(n))
    elif t == 'xml':
        # read by PiecesXMLContentHandler: an atlas (of pages of items); the plainest has none
        put('xml', n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n<atlas />\n')
    elif t == 'transition':
        put('transition', n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n' + transition(n))
    elif t == 'font':
        # one font file; each other font is a family over it, of the weight and style its name gives
        d = os.path.join(RES, 'font')
        ttf = sorted(f for f in os.listdir(d) if f.endswith('.ttf')) if os.path.isdir(d) else []
        if not ttf:
            shutil.copyfile(FONT_SRC, put('font', n + '.ttf'))
            return
        put('font', n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n<font-family %s>\n'
            '    <font android:font="@font/%s" android:fontStyle="%s" android:fontWeight="%d" />\n</font-family>\n'
            % (NS, ttf[0][:-4], 'italic' if 'italic' in n else 'normal', 700 if 'bold' in n else 400))


def write_public(inv):
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<!-- Fixed numbers of the file-based resources (anim, animator, drawable, layout, mipmap),',
             '     as the id-holder classes give them (Xi.Layouts, Xi.Drawables, app.*, com.rentania.*, ...).',
             '     Generated by tools/res/gen_other.py. The anim numbers (type 0x01, AnimationResources)',
             '     are not pinned: Debian\'s aapt takes only attr or nothing at type 0x01 ("First type is not attr!"). -->',
             '<resources>']
    for t in ('animator', 'drawable', 'layout', 'mipmap'):
        for n, v in sorted(inv['pins'].get(t, {}).items(), key=lambda x: int(x[1], 16)):
            lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, n, int(v, 16)))
    # transition: no number in the code; its type number is pinned past the others (0x16), as an
    # unpinned type would take the first free one, and 0x01 must stay attr or empty
    for i, n in enumerate(sorted(os.path.splitext(f)[0] for f in os.listdir(os.path.join(RES, 'transition')))):
        lines.append('    <public type="transition" name="%s" id="0x%08x" />' % (n, 0x7f160000 + i))
    lines.append('</resources>')
    os.makedirs(os.path.join(RES, 'values'), exist_ok=True)
    open(os.path.join(RES, 'values', 'public-files.xml'), 'w').write('\n'.join(lines) + '\n')


if __name__ == '__main__':
    main()
