#!/usr/bin/env python3
"""Writes the id-holder classes of file-based resources that the code names and no file declares
(e.g. com.jaldavo.sdk.internal.DrawableIds4): the fields the code reads, each the R id of the
resource of that name (the code gives no numbers for them). Lists the names in
tools/res/out/holders.json, so that the other scripts make the resources."""
import json, os, re, sys
from collections import defaultdict
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from classes import ROOT, SRC, Index, strip_comments

OUT = os.path.join(ROOT, 'tools/res/out')
J = 'com.jaldavo.sdk.internal.'
# holder class -> type of its fields (by what the code does with them)
HOLDERS = {
    'drawable': [J + n for n in ('AppDrawables', 'BadgeDrawableRes', 'CommonDrawables', 'DrawableIds4', 'DrawableRes',
                                 'DrawableRes3', 'DrawablesRes', 'EventDrawableRes', 'EventDrawables', 'ImageResources',
                                 'LevelsListDrawableIds', 'NotificationDrawables', 'PreviewDrawables', 'PuzzleMaskRes',
                                 'RewardDrawableIds', 'RewardDrawablesRes', 'ShowcaseDrawables', 'TicketDrawableIds',
                                 'TopBarDrawables', 'VelvoDorDrawableRes', 'CardResources')]
    + ['com.rentania.mpuzzle.android.AppDrawables', 'com.rentania.mpuzzle.android.DrawableRes', 'magnetsres.IconRes',
       'resources.DrawableIds', 'resources.VelvoDorDrawables', 'res.DrawableIds'],
    'layout': [J + n for n in ('BoosterLayouts', 'CardLayouts', 'DialogLayouts', 'GameLayoutIds', 'GiftLayouts',
                               'GoalsLayoutIds', 'ItemLayouts', 'LayoutIds3', 'LayoutRes', 'LayoutRes2', 'LayoutResources',
                               'MainLayoutIds', 'MoneyboxLayoutIds', 'PrizeLayouts', 'RecipeEventDialogIds',
                               'ResourceLayouts', 'SaveProgressLayouts', 'ShopResourceIds', 'ShowcaseLayoutIds',
                               'ShowcaseLayouts', 'ExitGameLayouts', 'ViewResourceIds')]
    + ['com.rentania.mpuzzle.android.LayoutRes', 'com.rentania.mpuzzle.android.DrawableResources',
       'app.bratazo.res.ResourceLayouts', 'app.magnets.res.ResourceLayouts', 'app.exitgame.ExitGameLayouts',
       'res.LayoutIds', 'res.LayoutResources', 'subscription.SubscriptionLayouts', 'rewardres.LayoutIds',
       'resource.AlxLayouts', 'resources.LayoutIds'],
    'raw': [J + 'MusicTrackRes', J + 'DrawableIds5', 'app.resources8.SoundIds'],
    'anim': [J + 'AnimResources', 'com.rentania.mpuzzle.android.AnimResources'],
}
DOC = {'drawable': 'Drawable resource ids', 'layout': 'Layout resource ids', 'raw': 'Raw resource ids (sounds)',
       'anim': 'Animation resource ids'}


def r_class(pkg, extra):
    return (pkg + '.R') if pkg in extra else 'com.rentania.mpuzzle.gp.R'


def main():
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    extra = set(re.search(r'<r.extra.packages>(.*?)</r.extra.packages>', pom).group(1).split(':')) | {'com.rentania.mpuzzle.gp'}
    idx = Index()
    inv = json.load(open(os.path.join(OUT, 'inventory.json')))
    # fields the code reads, per holder
    want = {fq: t for t, fqs in HOLDERS.items() for fq in fqs}
    simple = defaultdict(list)
    for fq in want:
        simple[fq.rsplit('.', 1)[1]].append(fq)
    fields = defaultdict(set)
    for dp, dn, fn in os.walk(SRC):
        for f in fn:
            if not f.endswith(('.java', '.kt')):
                continue
            text = strip_comments(open(os.path.join(dp, f), errors='replace').read())
            m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
            pkg = m.group(1) if m else ''
            imps = {i.rsplit('.', 1)[-1]: i for i in re.findall(r'^\s*import\s+([\w.]+)', text, re.M)}
            for c, fld in re.findall(r'\b([A-Z]\w*)\.([a-z][a-z0-9_]*)\b', text):
                if c not in simple:
                    continue
                fq = imps.get(c, pkg + '.' + c)
                if fq in want:
                    fields[fq].add(fld)
    names = defaultdict(set)
    for fq, t in want.items():
        own = os.path.join(SRC, fq.replace('.', '/') + '.java')
        mine = os.path.exists(own) and 'each is read at run time from R.' in open(own).read()
        if idx.exists(fq) and not mine:
            print('exists now, skipped:', fq)
            continue
        pkg, cls = fq.rsplit('.', 1)
        R = r_class(pkg, extra)
        body = []
        for fld in sorted(fields[fq]):
            ft = t
            known = [k for k in ('drawable', 'layout', 'raw', 'anim') if fld in inv['refs'].get(k, {})
                     or fld in inv['pins'].get(k, {}) or fld in inv['other_build'].get(k, {})]
            if known and t not in known:
                ft = known[0]
            names[ft].add(fld)
            body.append('    public static int %s = %s.%s.%s;' % (fld, R, ft, fld))
        d = os.path.join(SRC, pkg.replace('.', '/'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, cls + '.java'), 'w') as f:
            f.write('package %s;\n\n/**\n * %s. The fields are not final: each is read at run time from R.\n */\n'
                    'public final class %s {\n%s\n}\n' % (pkg, DOC[t], cls, '\n\n'.join(body)))
    json.dump({t: sorted(v) for t, v in names.items()}, open(os.path.join(OUT, 'holders.json'), 'w'), indent=1)
    print({t: len(v) for t, v in names.items()}, 'in', len(want), 'holders')


if __name__ == '__main__':
    main()
